package app.video;

/**
 * 默认的Model处理
 */
public class DefaultVideoModel extends VideoModel {

}
