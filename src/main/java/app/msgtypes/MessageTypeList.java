/*
 * Holds the chat action list type; createDefaultTypes returns a new list with the photo album,
 * shooting and file actions, in that order, on each call.
 */
package app.msgtypes;

import java.util.ArrayList;

import app.chat.action.ChatAction;
import app.activity.result.FileAction;
import app.activity.result.PhotoAlbumAction;
import app.activity.result.ShootAction;

public class MessageTypeList extends ArrayList<ChatAction> {

    public static ArrayList<ChatAction> createDefaultTypes() {
        ArrayList<ChatAction> typeList = new ArrayList<>();
        typeList.add(new PhotoAlbumAction());
        typeList.add(new ShootAction());
        typeList.add(new FileAction());
        return typeList;
    }
}
