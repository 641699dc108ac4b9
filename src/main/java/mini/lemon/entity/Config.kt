package mini.lemon.entity

class Config {

    // <editor-fold defaultstate="collapsed" desc="通用">
    var appServer = "" //服务器地址
    /**
     * General fields default to empty strings, not null, except adKey.
     */
    var appVersion = "" //App最新版本
    var downloadUrl = "" //App网站地址
    var appUpdateContent = "" //App更新内容
    var appNotice = "" //App公告
    var officialWeb = "" //官方网站
    var qqGroupKey =
        "YOUR_QQ_GROUP_KEY"
    var appFeedBack = "" //APP反馈地址
    var appHelp = "" //APP帮助
    var adMsg = "" //广告开屏文字
    var adUrl = "" //广告网址
    /**
     * adKey alone here is nullable, so check it before use.
     */
    var adKey: String? = null
    var itemsGameVersion = "" //物品数据使用的游戏对应版本
    var itemsIconUrl = "" //物品Icon的地址,只到文件夹(...../)
    var creatureIconUrl = "" //生物Icon的地址,只到文件夹(...../)
    var pixelHelp = "" //像素画帮助
    var pianoScriptHelp = "" //钢琴谱帮助
    // </editor-fold>


    /**
     * 状态类config
     */
    //App有更新
    var appUpdate = false

    //App有新通知
    var appShowNotice = false

    //物品数据版本号
    var itemsVersion = 0

    //生物数据版本号
    var creatureVersion = 0

    //公告信息版本号
    var appNoticeVersion = 0

    //展示广告图
    var showAd = false
}
