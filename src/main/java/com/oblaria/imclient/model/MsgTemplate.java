/*
 * Builds system-tip text from a fixed template map. getTipMsg picks a template by sysmsgkey, fills
 * {0} with the operator and {1} with the target, and uses name to turn the current user's own nick
 * into 你.
 */
package com.oblaria.imclient.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统提示消息的模板：sysmsgkey 选模板，{0} 换成操作人，{1} 换成被操作人，是自己时显示"你"
 */
public class MsgTemplate {

    public static final Map<String, String> templates = new HashMap<>();

    static {
        templates.put("creategroup", "{0}创建了群聊");
        templates.put("joingroup", "{0}邀请{1}加入了群聊");
        templates.put("exitgroup", "{0}退出了群聊");
        templates.put("kickgroup", "{0}将{1}移出了群聊");
        templates.put("changeowner", "{0}将群主转让给了{1}");
        templates.put("updatename", "{0}修改了群名称");
        templates.put("msgback", "{0}撤回了一条消息");
    }

    /**
     * @return 没有对应模板时返回 null
     */
    public static String getTipMsg(String sysmsgkey, String opernick, String tonicks, String self) {
        // A null key, or a key without a template, returns null, so callers need other text to
        // fall back on.
        String template = sysmsgkey == null ? null : templates.get(sysmsgkey);
        if (template == null) {
            return null;
        }
        // Example: key kickgroup, opernick equal to self and tonicks Bob give 你将Bob移出了群聊. For a
        // template without {1}, tonicks is ignored.
        return template.replace("{0}", name(opernick, self)).replace("{1}", name(tonicks, self));
    }

    public static String name(String nick, String self) {
        // A null nick becomes an empty string because String.replace throws on a null replacement.
        if (nick == null) {
            return "";
        }
        return nick.equals(self) ? "你" : nick;
    }
}
