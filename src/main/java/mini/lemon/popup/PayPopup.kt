/*
 * Bottom sheet that shows a price and a description and lets the user pick a payment method. One
 * BitmapRef holding the current PayType starts at PAY_ALI and is passed to every listener created
 * in onCreate, so they all share one current value. updatePayIcons redraws the three check marks
 * for a given type, and onPaySelected only dismisses unless a subclass overrides it.
 */
package mini.lemon.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.input.PayActionListener
import app.input.PayChoiceListener
import app.util.ref.BitmapRef
import com.lxj.xpopup.core.BottomPopupView
import java.text.DecimalFormat
import mini.lemon.R
import pay.PayType

@SuppressLint("ViewConstructor")
open class PayPopup : BottomPopupView {

    companion object{
        val zeroFlag = 0
    }

    var amount = 0.0
    var description = ""
    constructor(context: Context,amount:Double,descriptionStr:String):super(context){
        this.amount = amount
        this.description = descriptionStr
    }

    override fun getImplLayoutId()= R.layout.popup_pay

    override fun onCreate() {
        val amountView = findViewById<TextView>(R.id.textPrice)
        val descriptionView= findViewById<TextView>(R.id.textDescription)
        // 格式化金额为两位小数
        val df = DecimalFormat("#0.00")
        // The amount always shows two decimals, so 3.1 gives 3.10 and 0.5 gives 0.50.
        val amountString = df.format(amount)
        // 设置文本
        amountView.text = "" + amountString;
        descriptionView.text = description

        // One mutable holder is shared by all four listeners below.
        val payEnum = BitmapRef<PayType>().apply {
            this.value = PayType.PAY_ALI
        }


        findViewById<View>(R.id.payTypeView1).setOnClickListener(PayChoiceListener(
            payEnum,
            this,
            zeroFlag
        ))
        // PayActionListener is built with its arguments in both orders: here the holder comes
        // first, and on the last view the popup comes first.
        findViewById<View>(R.id.payTypeView2).setOnClickListener(PayActionListener(payEnum, this))
        findViewById<View>(R.id.payTypeView3).setOnClickListener(PayChoiceListener(
            payEnum,
            this,
            zeroFlag + 1
        ))
        findViewById<View>(2131230964).setOnClickListener(PayActionListener(
            this,
            payEnum
        ))


    }

    open fun onPaySelected(payEnum: PayType) {
        dismiss()
    }

    fun updatePayIcons(id: PayType) {
        val aliImage = findViewById<ImageView>(2131231325)
        val wxImage = findViewById<ImageView>(2131231326)
        val balanceImage = findViewById<ImageView>(2131231327)

        // 重置所有图标为未选中状态
        aliImage.setImageResource(R.drawable.ic_checkbox_blank_circle_line)
        // All three icons are reset first, so the when below never leaves a stale mark from an
        // earlier choice.
        wxImage.setImageResource(R.drawable.ic_checkbox_blank_circle_line)
        balanceImage.setImageResource(R.drawable.ic_checkbox_blank_circle_line)

        // 根据选中的支付方式设置选中图标
        when (id) {
            // After the reset, a listed type leaves exactly one mark, and a type not listed leaves
            // none.
            PayType.PAY_ALI -> aliImage.setImageResource(R.drawable.ic_checkbox_circle_line)
            // PAY_QQ marks the third image, which is held in balanceImage.
            PayType.PAY_QQ -> balanceImage.setImageResource(R.drawable.ic_checkbox_circle_line)
            PayType.PAY_WECHAT-> wxImage.setImageResource(R.drawable.ic_checkbox_circle_line)
        }
    }
}
