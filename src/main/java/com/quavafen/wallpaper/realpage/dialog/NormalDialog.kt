/*
 * Inflates dialog_normal in init, so its setters work right after construction and subclasses'
 * init blocks can find its views. Every action goes to one DialogListener. Until setListener is
 * called, the buttons only dismiss the dialog.
 */
package com.quavafen.wallpaper.realpage.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.depriv.comme.R
import unnamed.DialogListener

/**
 * A dialog with a title, a message, an optional image and one button (onPrimaryClick).
 * Each button closes it; cancelling it calls onCloseClick. [page] names the page that opens it.
 */
open class NormalDialog(context: Context, val page: String) : Dialog(context) {

    private var listener: DialogListener? = null

    init {
        setContentView(R.layout.dialog_normal)
        // This comes after setContentView and makes the dialog span the full width, with its
        // height fitting the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<View>(R.id.btn_primary).setOnClickListener {
            // The dialog is dismissed before the listener runs, so a listener that opens another
            // dialog does so after this one starts closing.
            dismiss()
            listener?.onPrimaryClick()
        }
        findViewById<View>(R.id.btn_secondary).setOnClickListener {
            dismiss()
            listener?.onSecondaryClick()
        }
        // Cancelling, by the back key or a tap outside, calls onCloseClick. A dismiss from a
        // button does not trigger this.
        setOnCancelListener { listener?.onCloseClick() }
    }

    override fun setTitle(title: CharSequence?) {
        // This replaces Dialog's window title with the layout's own title text.
        findViewById<TextView>(R.id.tv_title).text = title
    }

    fun setMessage(message: String) {
        findViewById<TextView>(R.id.tv_message).text = message
    }

    fun setButtonText(text: String) {
        findViewById<TextView>(R.id.btn_primary).text = text
    }

    fun setImage(@DrawableRes res: Int) {
        findViewById<ImageView>(R.id.iv_image).apply {
            setImageResource(res)
            // The image view becomes visible only once an image is set.
            visibility = View.VISIBLE
        }
    }

    fun setListener(listener: DialogListener) {
        this.listener = listener
    }
}
