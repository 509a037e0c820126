package app.modify;

/**
 * What the edit screen reports once a field was saved.
 */
public class ModifyResult {
    public final ModifyType type;
    public final String message;

    public ModifyResult(ModifyType type, String message) {
        this.type = type;
        this.message = message;
    }

    /** Null for a null type. */
    public static ModifyResult forType(ModifyType type) {
        if (type == null) {
            return null;
        }
        return new ModifyResult(type, type == ModifyType.ADVISE ? "提交成功" : type.title + "已修改");
    }
}
