/*
 * Holds the server screen's loading flag and starts a network reload of the VPS config in
 * viewModelScope. It logs any failure.
 */
package com.teltenex.sup.server

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltenex.sup.manager.VpsConfigManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import lib.logging.core.ErrorLogger

class ServerViewModel: ViewModel() {
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        // The value is posted rather than set, so observers see false only after the main thread
        // handles the post.
        postValue(false)
    }
    fun loadServers() {
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            ErrorLogger.logError(throwable)
            // On failure, loading goes back to false so the refresh indicator stops.
            loading.postValue(false)
        }) {
            loading.postValue(true)
            VpsConfigManager.getVpsConfigFromNet()
        }
    }
}
