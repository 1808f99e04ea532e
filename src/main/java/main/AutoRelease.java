/*
 * Reference-counts loaded images held in slots of UIScreen and Game arrays, keyed by type and ID,
 * with one record per pair in Game.AutoReleaseV. Registered adds a record or raises its count, and
 * Release lowers the count. ReleaseAll nulls the array slot of every record whose count is zero or
 * less, removes those records, and then requests garbage collection.
 */
package main;

public class AutoRelease {

	// 類別
	static final int Type_Icon = 0;
	/**
	 * These values choose the array ReleaseAll clears and also index the name table in Release, so
	 * they must stay 0..9 in this order.
	 */
	static final int Type_Button = 1;
	static final int Type_Item = 2;
	static final int Type_Actor = 3;
	static final int Type_ButtonRect = 4;

	static final int Type_ButtonClip = 5;
	static final int Type_ZoomButton = 6;
	static final int Type_ButtonPoint = 7;
	static final int Type_ActorButton = 8;
	static final int Type_OneItem = 9;

	// 屬性

	int AutoType;
	int AutoCount;
	int AutoID;

	public AutoRelease() {
		AutoType = -1;
		AutoCount = 0;
		AutoID = -1;
	}

	// 註冊
	static void Registered(int Type, int ID) {
		// Negative IDs are ignored, both here and in Release.
		if (ID >= 0) {
			AutoRelease ar = CheckRegistered(Type, ID);
			if (ar == null) {
				ar = new AutoRelease();
				ar.AutoType = Type;
				ar.AutoID = ID;
				ar.AutoCount = 1;
				Game.AutoReleaseV.addElement(ar);
			} else
				ar.AutoCount++;
		}
	}

	/**
	 * Linear search that returns the first record matching both type and ID, or null.
	 */
	static AutoRelease CheckRegistered(int Type, int ID) {
		AutoRelease ar = null;
		for (int i = 0; i < Game.AutoReleaseV.size(); i++) {
			ar = (AutoRelease) Game.AutoReleaseV.elementAt(i);
			if (Type == ar.AutoType && ID == ar.AutoID)
				return ar;
		}
		return null;
	}

	// 解除註冊
	static void Release(int Type, int ID) {
		if (ID >= 0) {
			AutoRelease ar = CheckRegistered(Type, ID);
			// The count never drops below zero here, and the record stays in the vector until
			// ReleaseAll.
			if (ar != null && ar.AutoCount > 0) {
				ar.AutoCount--;
				String[] t = { "Icon", "Button", "Item", "Actor ","Button_Rect","ButtonClip","ZoomButton","ButtonPoint","ActorButton","OneItem" };
				System.out.println("Release : " + t[ar.AutoType] + "  ImageID = "
						+ ar.AutoID + "  AutoCount = " + ar.AutoCount);
			}
		}
	}

	static void ReleaseAll() {
		int number = 0;
		// Matches are collected first and removed in a second loop, so removal does not shift the
		// vector while it is being walked.
		AutoRelease Del[] = new AutoRelease[Game.AutoReleaseV.size()];
		for (int i = 0; i < Game.AutoReleaseV.size(); i++) {
			AutoRelease ar = (AutoRelease) Game.AutoReleaseV.elementAt(i);
			if (ar.AutoID >= 0 && ar.AutoCount <= 0) {
				switch (ar.AutoType) {

				case Type_Icon:
					UIScreen.icon[ar.AutoID] = null;
					break;
				case Type_Button:
				case Type_ButtonPoint:
					UIScreen.button[ar.AutoID][0] = null;
					UIScreen.button[ar.AutoID][1] = null;
					break;
				case Type_Item:
					UIScreen.item[ar.AutoID][0] = null;
					UIScreen.item[ar.AutoID][1] = null;
					break;
				case Type_Actor:
				case Type_ActorButton:
					Game.img_Actor[ar.AutoID] = null;
					break;
				case Type_ButtonRect:
					UIScreen.button_rect[ar.AutoID] = null;
					break;
				case Type_ButtonClip:
					UIScreen.ButtonBigImage[ar.AutoID] = null;
					break;
				case Type_ZoomButton:
					UIScreen.ZoomImageButton[ar.AutoID] = null;
					break;
				case Type_OneItem:
					UIScreen.One_item[ar.AutoID] = null;
					break;
				}
				Del[number] = ar;
				number++;
			}

		}
		for (int i = 0; i < number; i++) {
			Game.AutoReleaseV.removeElement(Del[i]);
		}
		System.gc();
	}
}
