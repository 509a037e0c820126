/*
 * Pinned-message list for one chat. Each DataBean implements Parcelable so it can be passed
 * between Android components. It writes its five fields in one fixed order and reads them back in
 * that same order.
 */
package com.oblaria.imclient.model.body.wx;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 置顶消息列表
 */
public class WxTopMsgGetResp {
    /** 置顶消息的类型（msgtype），同消息内容类型 */
    public static final int TOP_MSG_TYPE_TEXT = 1;
    public static final int TOP_MSG_TYPE_LINK = 2;
    public static final int TOP_MSG_TYPE_FILE = 3;
    public static final int TOP_MSG_TYPE_AUDIO = 4;
    public static final int TOP_MSG_TYPE_VIDEO = 5;
    public static final int TOP_MSG_TYPE_IMAGE = 6;
    public static final int TOP_MSG_TYPE_IMAGE_VIDEO_MIX = 8;
    public static final int TOP_MSG_TYPE_GIF = 12;

    public String chatlinkid;
    public List<DataBean> data;

    public static class DataBean implements Parcelable {
        public long id;
        /** 被置顶消息的 mid */
        public String msgid;
        public int msgtype;
        public String msgcontent;
        /** 只在本地使用：编辑时选中 */
        public boolean isSelectDelete;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // Reads must follow writeToParcel's order exactly: long, String, int, String, byte.
            // Reordering either side shifts every later value.
            id = in.readLong();
            msgid = in.readString();
            msgtype = in.readInt();
            msgcontent = in.readString();
            // The boolean travels as a byte, 1 for true and 0 for false; any nonzero byte reads
            // back as true.
            isSelectDelete = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(msgid);
            dest.writeInt(msgtype);
            dest.writeString(msgcontent);
            dest.writeByte((byte) (isSelectDelete ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * CREATOR is the static field Android reads to rebuild a DataBean from a Parcel. newArray
         * only allocates an array of the given size filled with nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
