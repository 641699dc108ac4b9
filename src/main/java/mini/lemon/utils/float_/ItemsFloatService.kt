/*
 * Runs a draggable floating panel that lists Item records one page at a time and lets them be
 * searched. onStartCommand builds the window once, and only when overlays are allowed.
 * createFloatWindow wires the binding, drag handling and click listeners, shows the loading
 * spinner, and then starts loading items from a cached file or from the network. parseItems fills
 * allItems, filterItems narrows it into filteredItems and counts the pages, and updatePage copies
 * out one page and hands it to the UI thread.
 */
package mini.lemon.utils.float_

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import app.actions.ListLoaderRunnable
import app.actions.ToastRunnable
import app.binding.SideMenuBinding
import app.http.HttpClient
import com.lihang.ShadowLayout

import floating.FloatServiceHolder
import floating.ItemsClickListener
import floating.ItemsDownloadCallback
import floating.ItemsFileLoader
import floating.ItemsPanelClickListener

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils.runOnUiThread
import com.tencent.mmkv.MMKV

import android.view.ContextThemeWrapper as ThemedContext
import drawable.LoadingDrawable

import kotlin.concurrent.thread

import mini.lemon.MyApplication
import mini.lemon.R
import mini.lemon.entity.Item

class ItemsFloatService : Service() {
    /**
     * This runs at construction, before onStartCommand, so the holder points at this service even
     * when no window is later made for lack of permission.
     */
    init {
        FloatServiceHolder.itemsFloatService = this
    }

    lateinit var windowManager: WindowManager
    lateinit var layoutParams: WindowManager.LayoutParams
    lateinit var floatView: View
    lateinit var binding: SideMenuBinding

    @JvmField
    var currentPage = 1
    var pageSize = 100
    @JvmField
    var pageCount = 0

    /**
     * parseItems first sets allItems, and filterItems first sets filteredItems. Reading either one
     * earlier throws UninitializedPropertyAccessException, so updatePage must not run before the
     * first filterItems.
     */
    lateinit var allItems: MutableList<Item>
    lateinit var filteredItems: MutableList<Item>

    /**
     * This is a field initializer, so MMKV has to be initialized before this service is
     * instantiated.
     */
    val kvStore = MMKV.defaultMMKV()

    /**
     * binding is assigned first because setLoadingState and every listener below read it. addView
     * comes last, after all listeners are attached.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun createFloatWindow() {
        windowManager = application.getSystemService(WINDOW_SERVICE) as WindowManager
        layoutParams = WindowManager.LayoutParams()

        floatView = LayoutInflater.from(this).inflate(R.layout.layout_float_items, null, false)


        // 初始化绑定
        binding = SideMenuBinding(
            floatView as ShadowLayout,
            floatView.findViewById(R.id.bLine),
            floatView.findViewById(R.id.closeFloat),
            floatView.findViewById(R.id.editText),
            floatView.findViewById(R.id.exitFloat),
            floatView.findViewById(R.id.floatContent),
            floatView.findViewById(R.id.floatTitleView),
            floatView.findViewById(R.id.fyC),
            floatView.findViewById(R.id.fyL),
            floatView.findViewById(R.id.fyR),
            floatView.findViewById(R.id.fyView),
            floatView.findViewById(R.id.loadImg),
            floatView.findViewById(R.id.loadingView),
            floatView.findViewById(R.id.mRecyclerView),
            floatView.findViewById(R.id.searchBtn),
            floatView.findViewById(R.id.searchView)
        )


        // 创建悬浮窗参数
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }

        // FLAG_NOT_FOCUSABLE is left out, unlike in the button overlays, so this window can take
        // key focus for typing into the search field. Touches outside it still reach the app
        // below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        layoutParams.format = PixelFormat.TRANSLUCENT
        // The width is 63% of the screen width and the height equals the screen width; for
        // example, a 1080 px wide screen gives a 680 x 1080 window.
        layoutParams.width = (ScreenUtils.getScreenWidth() * 0.63).toInt()    // 设置宽度
        layoutParams.height = ScreenUtils.getScreenWidth()  // 设置高度

        layoutParams.gravity = Gravity.START or Gravity.TOP

        layoutParams.x = 50
        layoutParams.y = 100

        floatView = binding.shadowHeader

        // Dragging the content area moves the whole window. Each MOVE adds the finger's
        // raw-coordinate delta to x and y, so a move from (300, 500) to (320, 490) shifts the
        // window by +20, -10. The badge and recycler views are hidden while the finger is down.
        // Returning true claims every event, so MOVE and UP keep arriving.
        binding.contentPanel.setOnTouchListener(object : View.OnTouchListener {
            private var lastX :Int = 0
            private var lastY :Int= 0

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding.recyclerBottom.visibility = View.GONE
                        binding.recyclerTop.visibility = View.GONE
                        binding.badgeView.visibility = View.GONE
                        lastX = event.rawX.toInt()
                        lastY = event.rawY.toInt()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val x = event.rawX.toInt()
                        val y = event.rawY.toInt()
                        val deltaX = x - lastX
                        val deltaY = y - lastY

                        lastX = x
                        lastY = y

                        layoutParams.x += deltaX
                        layoutParams.y += deltaY

                        windowManager.updateViewLayout(floatView, layoutParams)
                    }
                    MotionEvent.ACTION_UP -> {
                        binding.recyclerBottom.visibility = View.VISIBLE
                        binding.recyclerTop.visibility = View.VISIBLE
                        binding.badgeView.visibility = View.VISIBLE
                    }
                }
                return true
            }
        })

        setLoadingState(true)

        // 加载并解析数据
        val itemsVersion = kvStore.decodeInt("itemsVersion")
        val ITEMS_FILE_PATH =
            StringBuffer().append(PathUtils.getInternalAppFilesPath()).append("/items.txt")
                .toString()
        if (FileUtils.isFileExists(ITEMS_FILE_PATH)
            && itemsVersion >= MyApplication.config.itemsVersion
        ) {
            thread(start = true, block = ItemsFileLoader(this, ITEMS_FILE_PATH))
        } else {
            HttpClient.getWithCallback(12, ItemsDownloadCallback(ITEMS_FILE_PATH, this), false)
        }

        binding.listPanel.setOnClickListener(ItemsClickListener(this, UNSET))

        binding.footerView.setOnClickListener(ItemsPanelClickListener(this, UNSET))

        binding.menuPanel.setOnClickListener(ItemsClickListener(this, 1))

        binding.recyclerMiddle.setOnClickListener(ItemsPanelClickListener(this, 1))

        binding.titleView.setOnClickListener(ItemsClickListener(this, 2))

        windowManager.addView(floatView, layoutParams)
    }

    fun filterItems(keyword: String?) {
        // Each non-null keyword gets a freshly built list. A null keyword makes filteredItems the
        // very same list object as allItems, not a copy.
        filteredItems = ArrayList()
        if (keyword != null) {
            for (item in allItems) {
                // Matching is by case-sensitive substring of the name or of the decimal id, so the
                // keyword "12" also matches id 312. An item with a null name can still match by
                // its id.
                if (item.name?.contains(keyword) == true
                    || item.id.toString().contains(keyword)
                ) {
                    filteredItems?.add(item)
                }
            }
        } else {
            filteredItems = allItems
        }
        currentPage = 1 // 重置到第一页
        val size = filteredItems.size
        // This is ceiling division: 250 items with pageSize 100 gives 2 full pages plus 1 for the
        // remainder, so pageCount is 3. An empty list gives 0.
        pageCount = if (size % pageSize != 0) size / pageSize + 1 else size / pageSize
        updatePage()
    }

    fun updatePage() {
        // The clamps run in this order, so with pageCount 0 currentPage first becomes 1 and then
        // 0. The first index is then -100, and the loop stops at once, posting an empty page.
        if (currentPage <= 0) {
            currentPage = 1
        }
        if (currentPage > pageCount) {
            currentPage = pageCount
        }
        val pageItems: MutableList<Item> = ArrayList()
        // This copies at most pageSize items, starting at (currentPage - 1) * pageSize. Page 3 of
        // 250 items takes indices 200 to 249 and breaks at 250.
        for (i in 0 until pageSize) {
            val itemIndex = (currentPage - 1) * pageSize + i
            if (itemIndex >= filteredItems.size || itemIndex < 0) {
                break
            }
            pageItems.add(filteredItems[itemIndex])
        }
        // The slicing touches no views; only the ListLoaderRunnable is posted to the UI thread.
        runOnUiThread(
            ListLoaderRunnable(
                this,
                pageItems,
                5
            )
        )
    }

    /**
     * Expects an object whose "items" field is an Item array. On any failure the stack trace is
     * printed and ToastRunnable.itemsFloatError goes to runOnUiThread, while allItems keeps its previous
     * state.
     */
    fun parseItems(jsonData: String?) {
        try {
            val obj = JSON.parseObject(jsonData)
            allItems = JSON.parseArray(obj.getString("items"), Item::class.java)
            filterItems(null) // 初始化，显示所有数据
        } catch (e: Exception) {
            e.printStackTrace()
            runOnUiThread(ToastRunnable.itemsFloatError)
        }
    }


    // 动态设置状态
    fun setLoadingState(isLoading: Boolean) {
        // This touches views directly, so it must run on the main thread. true swaps in a freshly
        // themed LoadingDrawable and shows shadowDrawer while hiding recyclerTop; false clears the
        // icon and reverses both.
        if (isLoading) {
            val themedContext =
                ThemedContext(this, R.style.LoadingViewTheme)
            val loadingDrawable = LoadingDrawable(themedContext)
            binding.iconView.setImageDrawable(loadingDrawable)
            binding.shadowDrawer.visibility = View.VISIBLE
            binding.recyclerTop.visibility = View.GONE
        } else {
            binding.iconView.setImageDrawable(null)
            binding.shadowDrawer.visibility = View.GONE
            binding.recyclerTop.visibility = View.VISIBLE

        }
    }

    override fun onDestroy() {
        // The bubble (ClickDispatcher 23) must not steer a panel that is gone.
        FloatServiceHolder.itemsFloatService = null
        // This removes shadowHeader, which is the view that was added.
        // A start without overlay permission made no window, so there is none to remove.
        if (this::floatView.isInitialized) windowManager.removeView(floatView)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start while the panel is up keeps that one panel.
        if (this::floatView.isInitialized) return super.onStartCommand(intent, flags, startId)
        // Below API 23 the overlay permission is granted with the manifest, so the window is
        // created without a check. On API 23 and later, a missing permission leaves the service
        // running with no window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查是否有悬浮窗权限
            if (Settings.canDrawOverlays(this)) {
                createFloatWindow()
            }
        } else {
            createFloatWindow()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        const val UNSET = 0
    }

}
