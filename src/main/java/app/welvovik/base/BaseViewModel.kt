/*
 * Gives view models a shared open base with access to the Application.
 */
package app.welvovik.base

import android.app.Application

import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(context: Application) : AndroidViewModel(context)
