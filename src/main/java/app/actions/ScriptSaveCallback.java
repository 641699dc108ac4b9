package app.actions;

import android.webkit.ValueCallback;

import app.codec.TextCodec;
import mini.lemon.MyApplication;
import mini.lemon.utils.ToastUtils;

/**
 * PianoScriptEditActivity读取编辑器代码后的回调，解析成功后保存脚本
 * */
public final class ScriptSaveCallback implements ValueCallback {
    /**
     * One shared instance serves every callback, so it must hold no per-call state.
     */
    public static final ScriptSaveCallback instance = new ScriptSaveCallback();

    @Override
    public final void onReceiveValue(Object value) {
        String it = (String) value;
        // 去掉返回值两端的引号
        String code = it.substring(1, it.length() - 1);
        if (code.length() == 0){
            ToastUtils.Companion.toast2("请先编写代码");
        }else {
            // A null from extractRules means the code could not be parsed, so nothing is stored
            // and the previous scriptRules stays.
            String script = TextCodec.extractRules(code);
            if (script == null){
                ToastUtils.Companion.toast2("脚本发生错误，请检查代码");
            }else {
                MyApplication.scriptRules = script;
                ToastUtils.Companion.toast2("设置成功");
            }
        }
    }
}
