package app.update;

/**
 * 默认页面参数实现
 * <p>
 * 不携带额外业务参数的通用页面参数类。
 * </p>
 */
public class DefaultPageParams extends PageParams {

    /**
     * Always built with debug off, and carries no page fields.
     */
    public DefaultPageParams() {
        super(false);
    }
}
