/*
 * Gives the held activity's default ViewModel factory through a function with no arguments.
 */
package com.quavafen.wallpaper.realpage.chosen.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ChosenNewDetailActivityViewModelsFactory(private val activity: ComponentActivity):
    (() -> ViewModelProvider.Factory) {
    /**
     * Reads the factory from the activity anew on every call.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
