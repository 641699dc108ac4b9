/*
 * Applies the startup configuration. initConfig parses a JSON string into Config and stores it in
 * MyApplication.config. autoLogin then restores a saved login and shows either an update popup or
 * a notice popup. autoLogin returns at once when MyApplication.mainActivity is null; otherwise it
 * clears the field on both of its exit paths, so each assignment triggers at most one run. A parse
 * failure shows a toast and skips autoLogin.
 */
package mini.lemon.utils

import android.app.Activity

import androidx.annotation.Keep

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV

import java.util.Date

import mini.lemon.MyApplication
import mini.lemon.entity.Config
import mini.lemon.popup.NoticePopup
import mini.lemon.popup.UpdatingPopup

class InitConfigUtils {

    //自动登陆
    fun autoLogin(){
        val _g2 = MyApplication.config
        val _act = MyApplication.mainActivity ?: return

        try {
            if(_act.mmkv.decodeBool("loginIsAuto")){ //检测是否自动登陆
                // This is the number of whole days since the saved token time, using integer
                // division by the milliseconds in a day. For example, 7.9 days gives 7 and passes,
                // while 8 days fails. An unset time decodes to 0, giving a very large count, so no
                // login happens.
                val _date3 = (Date().time - _act.mmkv.decodeLong("loginTokenTime") ) / 86400000
                if(_date3 in 0..7){ // 0-7天内
                    val _iLoginType =  _act.mmkv.decodeInt("loginType")
                    // A loginType of 0, the default when nothing is stored, means there is no
                    // saved login to restore.
                    if(_iLoginType>0){
                        val _sLoginOpenId = _act.mmkv.decodeString("loginOpenId","").orEmpty()
                        val _sLoginNickname = _act.mmkv.decodeString("loginNickname","").orEmpty()
                        val _sLoginFigureUrl = _act.mmkv.decodeString("loginFigureUrl","").orEmpty()
                        _act.login(_sLoginOpenId,_sLoginNickname,_sLoginFigureUrl,_iLoginType,true)
                    }
                }
            }
        } catch (_e: java.lang.Exception) {
            _e.printStackTrace()
        }

        //是否app更新 或 app公告
        if(_g2.appUpdate){ //app更新
            val _updatePopup = UpdatingPopup( _act,_g2.appVersion, _g2.appUpdateContent, _g2.downloadUrl)
            XPopup.Builder(ActivityUtils.getTopActivity()).dismissOnBackPressed(false).isDestroyOnDismiss(true).dismissOnTouchOutside(false).asCustom(_updatePopup).show()
            MyApplication.mainActivity = null
            return
        }
        if(_g2.appShowNotice){ //app公告
            // This reads the default MMKV store, not the activity's mmkv. The notice shows when
            // its stored version is older than the config's or when showNotice is set.
            val mmkv: MMKV = MMKV.defaultMMKV()
            val _iAppNoticeVersion = mmkv.decodeInt("appNoticeVersion") //app公告 版本
            val _isShowNotice = mmkv.decodeBool("showNotice") //是否自动弹出 app公告
            if ( _iAppNoticeVersion < _g2.appNoticeVersion // 有新版本公告
                || _isShowNotice
            ){
                showNotice(_act,_g2)
            }
        }

        //清理
        MyApplication.mainActivity = null
    }

    //显示app公告
    fun showNotice( act: Activity,_g2: Config){
        val _noticePopup = NoticePopup( act, _g2.appNotice,_g2.appNoticeVersion, true) //弹出公告
        XPopup.Builder(ActivityUtils.getTopActivity()).isDestroyOnDismiss(true).asCustom(_noticePopup).show()
    }

    //初始化配置
    @Keep
    fun initConfig(data:String){
        try {
            val _g2 = JSON.parseObject(data, Config::class.java)
            MyApplication.config = _g2

            // 自动登陆
            autoLogin()

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ToastUtils.toast2("初始化配置失败")
        }
    }

}
