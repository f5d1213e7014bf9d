/*
 * Holds a fragment and returns it from a no-argument function call.
 */
package com.quavafen.wallpaper.mine

import androidx.fragment.app.Fragment

class FakeMineFrgViewModelsOwner(private val fragment: Fragment):
    (()-> Fragment) {
    override fun invoke(): Fragment {
        return fragment
    }
}
