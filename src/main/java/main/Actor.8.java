package main;

import king86.Common;

public class Actor {
    byte D_DOWN;
    byte D_LEFT;
    byte D_RIGHT;
    byte D_UP;
    int Layer;
    int State;
    int Type;
    int Xoffset;
    int Xpos;
    int Yoffset;
    Anim anim;
    int counter1;
    int counter2;
    boolean isMapCollide=true;
    boolean[] Virtue;
    int[] Special;

    /**
     * 敌人2的所有动作 AI
     */
    private void Enemy_2_ACT(){
        // The hero is read from Game.act at Game.HeroPoint. Ranges are in the same units as the
        // look and attack checks. The front and back look distances are equal, so facing direction
        // does not limit detection.
        Actor Ha=Game.act[Game.HeroPoint];
        int Attack_XL=150;
        int Attack_YL=21;
        int LookFront=640;
        int Look_YL=200;

        int LookBehind=640;
        // Enemy_Move is evaluated only when Enemey_ACT returns false. EnemyFly and the state
        // switch run only on frames where neither claims the actor.
        if(!Enemey_ACT()&&!Enemy_Move()){
            EnemyFly();
            switch(State){
                case 0:
                    if(Game.enemy_AI&&checkAnimEnd())
                    {
                        if(isLookFront(Ha,LookFront,Look_YL)||isLookBehind(Ha,LookBehind,Look_YL)){
                            // The actor turns toward the hero before any range check, so the later
                            // attack and run checks use the new facing.
                            if(!checkDriction(Ha)) changeLorR(!Virtue[0]);
                            if(checkArrowX(50,Game.HeroPoint))
                                gotoState(6,true);
                           else if(isPlayerBehit_ACT(300,Attack_YL)){
                                // This is a 65 percent chance of starting the 27-28-29 projectile
                                // sequence; otherwise the actor reverses.
                                if(Common.getGoodLuck(65))
                                    gotoState(27,true);
                                else
                                    enemyR_Move();
                           }else if(Common.getGoodLuck(90)){
                                
                                if(checkAnimEnd())
                                EnemyRun(Ha,Attack_XL,Attack_YL);
                            }else enemyR_Move();
                        }
                    }
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:

                       // The value 11 is tested first on the left and right sides and then above
                       // and below. Left or right sends the actor to state 3; up or down with
                       // neither of those sends it to state 1.
                       if(D_LEFT==11||D_RIGHT==11) gotoState(3,true);
       
                       else if(D_UP==11||D_DOWN==11){
                          
  
                                if(D_RIGHT==11)  gotoState(3,true);
                                else  gotoState(1,true);
                            }


                        else if(checkArrowX(50,Game.HeroPoint))
                                gotoState(6,true);

                        else if(isPlayerBehit_ACT(300,Attack_YL)){
                                if(Common.getGoodLuck(65))
                                    gotoState(27,true);
                                else
                                    enemyR_Move();
                           }
                        else if(
                                (EnemyMoveLimt()&&(State==1||State==2||State==5))
                                   ||
                                (CHECK_YPOS_COLLIDE(-1,true)||CHECK_YPOS_COLLIDE(1,true))&&(State==3||State==4||State==6)
                                )
                            {
                                enemyR_Move();
                            }
                         else if(checkAnimEnd())  {
                           
                           EnemyRun(Ha,Attack_XL,Attack_YL);

                         }
                            break;

                        case 20:
                        if(checkAnimEnd()){

                                // This is an even split between going back to idle with the run
                                // timer flag set and going to state 6.
                                if(Common.getRandom(2)==0){

                            gotoState(0,true);
                            // counter2 is set after gotoState, so the state change cannot
                            // overwrite it.
                            counter2=1;
                                }else

                                gotoState(6,true);
                        }
                        break;

                        case 27:
                            if(checkAnimEnd()){
                                gotoState(28,true);
                            }
                            break;

                        case 28:
                            if(checkAnimEnd()){
                                // The attack actor is spawned one layer above this one, faces the
                                // same way as Virtue[0], and uses state 30.
                                int it=NewMyselfAttackActor(Type,30,Virtue[0],0,0,(Layer+1));
                                // The spawned actor ignores map collision, so walls do not stop
                                // it. It is removed only through state 30, when it hits or leaves
                                // the camera limit.
                                Game.act[it].isMapCollide=false;
                           
                                
                                gotoState(29,true);
                            }
                            break;
                        
                        case 29:
                           
                             if(checkAnimEnd()){
                                gotoState(20, true);

                                
                            }
                            break;
                        case 30:
                            // This is state 30 of the spawned attack actor. It clears Virtue[3]
                            // once the actor passes the camera X limit.
                            HeroBehit_ACT();
                            if(checkCameryOutXLimt())
                                Virtue[3]=false;
                            
                            break;
                         case 31:
                          
                              if(checkAnimEnd())
                                gotoState(20,true);
                             break;
                        case 32:
                            if(checkAnimEnd()){
                                // The script is started before the change to state 20. If the
                                // script is still pending it stays in Special[1] for a later call.
                                ActorScripte();
                              gotoState(20,true);
                            }
                            break;
                         

                    

            }
        }
        
    }
    /**
     * 敌人4的所有动作 AI
     */
    private void Enemy_4_ACT(){

        Actor Ha=Game.act[Game.HeroPoint];
        int Attack_XL=150;
        int Attack_YL=21;
        int LookFront=640;
        int Look_YL=200;
        int LookBehind=640;
        if(!Enemey_ACT()&&!Enemy_Move()){
          EnemyFly();
            switch(State){
                case 0:


                if(Game.enemy_AI&&checkAnimEnd())
                {
              

                    if(isLookFront(Ha,LookFront,Look_YL)||isLookBehind(Ha,LookBehind,Look_YL)){
                        if(!checkDriction(Ha)) changeLorR(!Virtue[0]);
                         if(checkArrowX(50,Game.HeroPoint))
                                gotoState(6,true);
                           else if(isPlayerBehit_ACT(Attack_XL,
                                        Attack_YL)){
                                // This branch is gated by a 2000 timer from Common.waitfor rather
                                // than a chance roll, which paces the 24-25-26 attack chain. Until
                                // the timer fires, the actor reverses instead.
                                if(Common.waitfor(2000))
                                    gotoState(24,true);
                                else
                                    enemyR_Move();
                           }else if(Common.getGoodLuck(40)){

                                if(checkAnimEnd())
                                     EnemyRun(Ha,Attack_XL,Attack_YL);
                            }else enemyR_Move();
                        }
                    }
                            break;
                            

                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:


                      
                        if(D_LEFT==11||D_RIGHT==11)
                             gotoState(3,true);
                        else if(D_UP==11||D_DOWN==11){
                                if(D_RIGHT==11)  gotoState(3,true);
                                else  gotoState(1,true);
                        }
                        else{
                                 if(checkArrowX(50,Game.HeroPoint))
                                gotoState(6,true);
                           else if(isPlayerBehit_ACT(Attack_XL,
                                        Attack_YL)){
                                if(Common.waitfor(2000))
                                    gotoState(24,true);
                                else
                                    enemyR_Move();
                           }


                            else if(
                                (EnemyMoveLimt()&&(State==1||State==2||State==5))
                                   ||
                                (CHECK_YPOS_COLLIDE(-1,true)||CHECK_YPOS_COLLIDE(1,true))&&(State==3||State==4||State==6)
                                )
                            {

                                enemyR_Move();
                            }
                         else if(checkAnimEnd()) {

                           EnemyRun(Ha,Attack_XL,Attack_YL);
                            }
                        }


                            break;

                        case 20:
                           
                            // Here the script check runs every frame of state 20, not only when
                            // the animation ends.
                            ActorScripte();
                                if(checkAnimEnd()){
                                


                                    if(Common.getRandom(2)==0){

                                gotoState(0,true);
                                counter2=1;
                                    }else
                                    gotoState(6,true);
                                }
                            break;

                        case 24:
                            // Each step of the 24-25-26 chain calls HeroBehit_ACT on every frame,
                            // and the chain returns to state 20 when the last animation ends.
                            HeroBehit_ACT();
                          if(checkAnimEnd())
                              gotoState(25,true);
                            break;
                            
                        case 25:
                            HeroBehit_ACT();
                          if(checkAnimEnd())
                              gotoState(26,true);
                            break;

                        case 26:
                           HeroBehit_ACT();
                     if(checkAnimEnd())
                         gotoState(20,true);
                            break;


                     
    
                        case 31:
                          // State 31 only plays its animation out; nothing here leaves it.
                          checkAnimEnd();
                             break;
                        case 32:
                            if(checkAnimEnd())
                              gotoState(20,true);
                            break;
                    

            }
           
        }
        
    }
    /**
     * 敌人5的所有动作 AI
     */
    private void Enemy_5_ACT(){
        Actor Ha=Game.act[Game.HeroPoint];
        int Attack_XL=150;
        int Attack_YL=21;
        int LookFront=640;
        int Look_YL=200;
        int LookBehind=640;
        if(!Enemey_ACT()&&!Enemy_Move()){
          EnemyFly();
            switch(State){
                case 0:
                   if(Game.enemy_AI&&checkAnimEnd())
                   {

                    if(isLookFront(Ha,LookFront,Look_YL)||isLookBehind(Ha,LookBehind,Look_YL)){
                        if(!checkDriction(Ha)) changeLorR(!Virtue[0]);
                        

                            // The arrow-check distance is 75 here, against 50 for enemy 2.
                            if(checkArrowX(75,Game.HeroPoint))
                                gotoState(6,true);
                           else if(isPlayerBehit_ACT(300,Attack_YL)){
                                if(Common.getGoodLuck(65))
                                    gotoState(27,true);
                                else
                                    enemyR_Move();
                           }else if(Common.getGoodLuck(90)){

                                if(checkAnimEnd())
                                EnemyRun(Ha,Attack_XL,Attack_YL);
                            }else enemyR_Move();
                        }
                    }
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:

                       if(D_LEFT==11||D_RIGHT==11) gotoState(3,true);

                       else if(D_UP==11||D_DOWN==11){

                                if(D_RIGHT==11)  gotoState(3,true);
                                else  gotoState(1,true);
                            }


                        else if(checkArrowX(75,Game.HeroPoint))
                                gotoState(6,true);

                        else if(isPlayerBehit_ACT(300,Attack_YL)){
                                if(Common.getGoodLuck(65))
                                    gotoState(27,true);
                                else
                                    enemyR_Move();
                           }else if(
                                (EnemyMoveLimt()&&(State==1||State==2||State==5))
                                   ||
                                (CHECK_YPOS_COLLIDE(-1,true)||CHECK_YPOS_COLLIDE(1,true))&&(State==3||State==4||State==6)
                                )
                            {
                                enemyR_Move();
                            }
                         else if(checkAnimEnd())  {
                           
                           EnemyRun(Ha,Attack_XL,Attack_YL);

                         }
                            break;

                        case 20:
                        if(checkAnimEnd()){
                            // After its animation ends, state 20 has this enemy wait on a 1000
                            // timer and then reverse. It never returns directly to state 0.
                            if(Common.waitfor(1000))
                            enemyR_Move();
                        }
                        break;

                        case 27:
                            if(checkAnimEnd()){
                                gotoState(28,true);
                            }
                            break;

                        case 28:
                            if(checkAnimEnd()){
                    //放X
                  int it=NewMyselfAttackActor(Type,30,Virtue[0],0,0,(Layer+1));
                  Game.act[it].isMapCollide=false;
                
              
                                gotoState(29,true);

                            }
                            break;

                        case 29:
                            if(checkAnimEnd())
                                gotoState(20,true);
                            break;
                        case 30:
                            HeroBehit_ACT();
                            if(checkCameryOutXLimt())
                                Virtue[3]=false;

                            break;
                         case 31:
                          
                             checkAnimEnd();
                             break;
                        case 32:
                            if(checkAnimEnd()){
                                  ActorScripte();
                              gotoState(20,true);
                            }
                            break;



            }
            
        }
        
    }
    /**
     * 敌人6的所有动作 AI
     */
    private void Enemy_6_ACT(){
        

        Actor Ha=Game.act[Game.HeroPoint];
        int Attack_XL=180;
        int Attack_YL=21;
        int LookFront=640;
        int Look_YL=200;

        int LookBehind=640;
        if(!Enemey_ACT()&&!Enemy_Move()){
            EnemyFly();
            switch(State){
                case 0:
                    if(Game.enemy_AI&&checkAnimEnd())
                    
                    {

                       
                    if(isLookFront(Ha,LookFront,Look_YL)||isLookBehind(Ha,LookBehind,Look_YL)){
                       
                        if(!checkDriction(Ha)) changeLorR(!Virtue[0]);

                            if(checkArrowX(60,Game.HeroPoint))
                                gotoState(6,true);
                        
                        else if(isPlayerBehit_ACT(Attack_XL,Attack_YL)){

                                if(Common.getGoodLuck(65))
                                    gotoState(24,true);
                                else
                                   enemyR_Move();
                              
                           }

                        else if(isPlayerBehit_ACT(360,Attack_YL)){
                            // Only hero positions between the two bands reach this branch. It
                            // leads to the projectile sequence 27-28-29 with a 35 percent chance.
                            if(Common.getGoodLuck(35))
                                    gotoState(27,true);
                                else
                                    enemyR_Move();
                        }
                        
                        else if(Common.getGoodLuck(40)){

                                if(checkAnimEnd())
                                EnemyRun(Ha,Attack_XL,Attack_YL);
                            }else enemyR_Move();
                        }
                    }
                            break;

                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:

                       if(D_LEFT==11||D_RIGHT==11) gotoState(3,true);

                       else if(D_UP==11||D_DOWN==11){

                                if(D_RIGHT==11)  gotoState(3,true);
                                else  gotoState(1,true);
                            }

                        else if(checkArrowX(60,Game.HeroPoint))
                                gotoState(6,true);

                         else if(isPlayerBehit_ACT(Attack_XL,Attack_YL)){

                                if(Common.getGoodLuck(65))
                                    gotoState(24,true);
                                else
                                   enemyR_Move();

                           }

                        
                          else if(isPlayerBehit_ACT(360,Attack_YL)){
                            if(Common.getGoodLuck(35))
                                    gotoState(27,true);
                                else
                                    enemyR_Move();
                        }

                        else if(
                                (EnemyMoveLimt()&&(State==1||State==2||State==5))
                                   ||
                                (CHECK_YPOS_COLLIDE(-1,true)||CHECK_YPOS_COLLIDE(1,true))&&(State==3||State==4||State==6)
                                )
                            {
                                enemyR_Move();
                            }
                         else if(checkAnimEnd())  {
                           
                            
                             EnemyRun(Ha,Attack_XL,Attack_YL);

                         }
                            break;

                        case 20:


                            
                                if(checkAnimEnd()){

                                    if(Common.getRandom(2)==0){

                                gotoState(0,true);
                                counter2=1;
                                    }else
                            gotoState(6,true);
                                }
                            
                        break;
                        case 24:
                            HeroBehit_ACT();
                          if(checkAnimEnd())
                              gotoState(25,true);
                            break;

                        case 25:
                            HeroBehit_ACT();
                          if(checkAnimEnd())
                              gotoState(26,true);
                            break;

                        case 26:
                           HeroBehit_ACT();
                     if(checkAnimEnd())
                         gotoState(20,true);
                            break;

                        case 27:
                            if(checkAnimEnd()){
                                gotoState(28,true);
                            }
                            break;

                        case 28:
                            if(checkAnimEnd()){
                    //放X
                  int it=NewMyselfAttackActor(Type,30,Virtue[0],0,0,(Layer+1));
                  Game.act[it].isMapCollide=false;
                        
                                gotoState(29,true);

                            }
                            break;

                        case 29:
                            if(checkAnimEnd())
                                gotoState(20,true);
                            break;
                        case 30:
                          
                            // A hit reported by HeroBehit_ACT clears Virtue[3] and skips the
                            // camera check, so a projectile that lands is cleared on that same
                            // frame.
                            if(HeroBehit_ACT()){
                               Virtue[3]=false;
                               break;
                            }
                            if(checkCameryOutXLimt())
                                Virtue[3]=false;
                            break;
                        
                         case 31:

                             checkAnimEnd();
                             break;
                        case 32:
                            if(checkAnimEnd()){
                                ActorScripte();
                              gotoState(20,true);
                            }
                            break;
                         

                    

            }
            
        }
        
    }
    
    
//移动状态下的敌人AI
    
   
    private void Enemy_MoTo_ACT(){
        Actor Ha=Game.act[Game.HeroPoint];
        int Attack_XL=150;
        int Attack_YL=21;
        int LookFront=640;
        int Look_YL=200;

        int LookBehind=640;
        // The collide-stop check runs before the AI every frame, so a state whose animation is
        // flagged for it always gets GreenBoxCollideStop, even on frames where the hit or
        // run-timer logic takes over.
        if(anim.isCollideStop(State)){
        GreenBoxCollideStop();
        }


            // Short-circuit order matters: EnemyRunTime_AI is only reached, and only advances its
            // counters, when EnemyBeHit_ACT returns false.
            if(!EnemyBeHit_ACT()&&!EnemyRunTime_AI()){
            switch(State){
                case 0:


                     if(Game.enemy_AI&&checkAnimEnd())
                    
                    {

                    if(isLookFront(Ha,LookFront,Look_YL)||isLookBehind(Ha,LookBehind,Look_YL)){
                        // This motorised enemy never reverses from state 0. When the hero is in
                        // range it either attacks (state 24) or recoils into state 20.
                        if(isPlayerBehit_ACT(Attack_XL,Attack_YL)){
                                if(Common.getGoodLuck(65))
                                    gotoState(24,true);
                                else{

                                     gotoState(20,true);
                                }
                           }else{

                                if(checkAnimEnd())
                                   MoToEnemyRun(Ha,Attack_XL,Attack_YL);
                            }
                    }
                    
                    }
                            break;

                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                       

                       // Here up or down always leads to state 6, unlike the walking enemies.
                       if(D_LEFT==11||D_RIGHT==11) gotoState(3,true);

                       else if(D_UP==11||D_DOWN==11){

                                
                                gotoState(6,true);
                            
                            }



                        else{
                        if(isPlayerBehit_ACT(Attack_XL,Attack_YL)){
                                if(Common.getGoodLuck(65))
                                    gotoState(24,true);
                                else
                                   gotoState(20,true);
                           }else{

                             if(checkAnimEnd())
                                   MoToEnemyRun(Ha,Attack_XL,Attack_YL);
                            }
                         
                        }


                            break;
                         

                        case 20:

                           if(checkAnimEnd()){
                             // Setting counter2 arms EnemyRunTime_AI, which takes over the next
                             // frames and reverses the actor at its fifth movement frame.
                             counter2=1;
                            enemyR_Move();

                             }




                          
                            break;
                        case 21:

                            // States 21 to 23 all call Die on every frame while in them.
                            Die();

                            break;
                        case 22:
                            Die();

                            break;
                        case 23:
                            Die();
                            break;
                        case 24:
                            HeroBehit_ACT();
                          if(checkAnimEnd())
                              gotoState(25,true);
                            break;

                        case 25:
                            HeroBehit_ACT();
                          if(checkAnimEnd())
                              gotoState(26,true);
                            break;

                        case 26:
                           HeroBehit_ACT();
                     if(checkAnimEnd())
                         gotoState(20,true);
                            break;
                        case 7:
                            // State 7 is handled only by Behit.
                            Behit();
                            break;
                         case 31:

                             checkAnimEnd();
                             break;
                        case 32:
                            if(checkAnimEnd()){
                                ActorScripte();
                              gotoState(20,true);
                            }
                            break;




            }
        }
        
    }
  
       /**
        * Post-recoil timer, armed by setting counter2 to 1 (state 20 of Enemy_MoTo_ACT does this).
        * It returns true on every frame it is armed, so the caller skips its normal state switch
        * while it runs.
        */
       boolean EnemyRunTime_AI(){
            boolean value=false;
            if(counter2==1){
               value=true;
               switch(State){
                case 1:
                case 2:
                case 3:
                case 4:
               case 5:
               case 6:
                   // In a movement state, counter1 counts frames. Frame 5 triggers one
                   // enemyR_Move, and frame 12 disarms the timer, so the armed phase lasts 12
                   // calls.
                   counter1++;

                   if(counter1==5){
                       enemyR_Move();
                   }
                   else if(counter1==12){
                       counter2=0;
                       counter1=0;
                   }
                   break;
                  
                default:
                // In any other state the timer is disarmed at once, but true is still returned for
                // this one frame.
                counter2=0;
                counter1=0;
                break;



               }
                
            }
            return value;
        }
       /**
        * Behaviour for this actor type. State 0 goes to state 1 when HeroBehit_ACT reports a hit;
        * state 1 clears Virtue[3] once its animation ends. State 3 runs the attached script and
        * falls back to state 0 if there was no script to run.
        */
       void MoToBarrier_AI(){
        switch(State){
         case 0:
                    if(HeroBehit_ACT())
                        gotoState(1,true);
                    else{
                        // Xpos is fixed point with 8 fractional bits, so Xpos>>8 is the pixel
                        // column: 81920>>8 gives 320. Virtue[3] is cleared only left of column
                        // 320, and only once the camera limit is passed or the actor meets a wall
                        // on its side of travel.
                        if(Xpos>>8<320&&(
                                                             checkCameryOutXLimt()||
                                                           CheckWallCollideLF(Xoffset<0))) Virtue[3]=false;

                           
                   }
                            break;
         case 1:
               if(checkAnimEnd())
                   Virtue[3]=false;
               break;
                     case 3:
                         
                            
                                if(checkAnimEnd()){
                                    if(!ActorScripte())
                                        gotoState(0,true);
                                }
                            
                            break;
         
        }

     }
       /**
        * Runs the script attached to this actor at most once. Special[1] holds a script id, with 0
        * meaning none. It is passed to LoadScript as its decimal text, for example 17 becomes
        * "17", and then zeroed so it is never loaded again. Nothing loads while Game.ScriptAction
        * is set, so the id stays pending until no script is running. Returns true only when a
        * script was loaded.
        */
       boolean ActorScripte(){

       boolean value=false;
       if(Special[1]!=0&&!Game.ScriptAction)
           {
           value=true;
           Game.sc.LoadScript(""+Special[1]);
           Special[1]=0;
           }
       return value;


     }



    /**
     * True only while the actor is actually moving horizontally: a zero Xoffset returns false
     * without asking CheckWallCollideLF at all. The wall is probed on the side of travel, and a
     * D_LEFT or D_RIGHT value of 2 or 3 counts only when it lies on that same side.
     */
    boolean isFireCollideX(){

        return Xoffset!=0&&

                       (D_LEFT==2&&Xoffset<0||

                        D_RIGHT==2&&Xoffset>0||

                       D_LEFT==3&&Xoffset<0||
                       D_RIGHT==3&&Xoffset>0||
                       CheckWallCollideLF(Xoffset<0)
                               );
     }
        /**
         * This is the vertical counterpart of isFireCollideX and keeps the same rules: a zero
         * Yoffset always gives false, and only the D_UP or D_DOWN value on the side of travel (2
         * or 3) or CheckWallCollideUD is tested.
         */
        boolean isFireCollideY(){
        return Yoffset!=0&&(
                                    D_UP==2&&Yoffset<0||
                                   D_DOWN==2&&Yoffset>0||
                                  D_UP==3&&Yoffset<0||
                                  D_DOWN==3&&Yoffset>0||
                     CheckWallCollideUD(Yoffset<0)
                                    );
     }
}
