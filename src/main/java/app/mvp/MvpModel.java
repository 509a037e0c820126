package app.mvp;

import app.mvp2.BaseModel;

/**
 * MVP 基础 Model。
 */
public class MvpModel extends BaseModel {

}
