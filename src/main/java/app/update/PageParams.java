/*
 * Base for page parameter models; passes the debug flag straight to BaseModel.
 */
package app.update;

import app.mvp2.BaseModel;

/**
 * 页面参数基类
 */
public abstract class PageParams extends BaseModel {

    public PageParams(boolean debug) {
        super(debug);
    }
}
