/*
 * NormalDialog calls these on cancel, on its first button and on its second button.
 */
package unnamed

interface DialogListener {
    fun onCloseClick()

    fun onPrimaryClick()

    fun onSecondaryClick()
}
