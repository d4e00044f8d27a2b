/*
 * Handles search events by acting on the shared presenter. Type 1 events either start a background
 * fast search and show the loading dialog, or open the fast search screen and empty the change
 * queue. Every other event carries a ChangeResData: one change-queue entry is removed, its message
 * is shown, and a refresh event is posted with a code picked by the data's type. Site changes also
 * close the loading dialog and reset both changers' indices.
 */
package com.lorretec

import android.app.Dialog
import android.content.Intent
import com.github.tvbox.osc.bean.SourceBean
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.github.tvbox.osc.ui.activity.FastSearchActivity
import java.util.ArrayList

class SearchEventHandler(private val presenter: SearchPresenter) : Function1<SearchEvent, Unit> {

    override fun invoke(it: SearchEvent) {
        // Only type 1 gets its own branch; every other type falls through to the ChangeResData
        // handling, so those events must carry ChangeResData in data or the cast fails.
        when (it.type) {
            1 -> {
                // With "emptyData" the search runs in the background and no activity is opened.
                if (it.data == "emptyData") {
                    submitFastSearch(
                        AppInstance.get().vodInfo?.name,
                        AppInstance.get().vodInfo?.sourceKey
                    )
                    // The existing dialog is reused, or one is built from the loading dialog's
                    // context and stored so later dismissals reach the same instance; exceptions
                    // are swallowed so the searching flag is still set.
                    try {
                        val loading = presenter.loadingDialog
                        val dialog = loading.dialog
                        if (dialog == null || !dialog.isShowing) {
                            loading.dismissed = false
                            (dialog ?: Dialog(loading.context).also { loading.dialog = it }).show()
                        }
                    } catch (e: Exception) {
                    }
                    presenter.searching = true
                    return
                }
                // Otherwise a toast is shown and FastSearchActivity is opened with the current
                // video name as its title.
                ToastUtils.show("视频播放失败,重新为你发起聚搜")
                val searchTitle = AppInstance.get().vodInfo?.name
                val searchIntent = Intent(AppInstance.get(), FastSearchActivity::class.java)
                searchIntent.putExtra("title", searchTitle)
                // The intent is built from the application context, not an activity, and NEW_TASK
                // allows a start from such a context; CLEAR_TOP closes activities above an
                // existing FastSearchActivity in that task.
                searchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                AppHelper.startActivity(searchIntent)
                if (AppHelper.getTopActivity() is DetailActivity) {
                    AppHelper.getTopActivity().finish()
                }
                // Queued change requests are dropped once the search screen takes over.
                presenter.changeQueue().clear()
                return
            }
        }
        val msg = it.data as ChangeResData
        // One entry is removed per handled result; poll returns null on an empty queue instead of
        // throwing.
        presenter.changeQueue().poll()
        ToastUtils.show(it.message)
        if (msg.type == ChangeResData.PARSE_TYPE) {
            EventDispatcher.getDefault().post(RefreshEvent(21, msg.data))
        } else if (msg.type == ChangeResData.FLAG_TYPE) {
            // makes sure the flag changer is initialised
            presenter.flagChanger.value
            EventDispatcher.getDefault().post(RefreshEvent(22, msg.data))
        } else if (msg.type == ChangeResData.SITE_TYPE) {
            // The dialog is dismissed only while it is showing.
            val dialog = presenter.loadingDialog.dialog
            if (dialog != null && dialog.isShowing) {
                presenter.loadingDialog.dismiss()
            }
            EventDispatcher.getDefault().post(RefreshEvent(23, msg.data))
            // Both changers restart at index 0 after a site change.
            presenter.flagChanger.value.changeIndex = 0
            presenter.resChanger.value.changeIndex = 0
        }
    }

    // Searches the home source first, skips the current source and any source
    // that is not searchable or missing from the search source map.
    private fun submitFastSearch(title: String?, sourceKey: String?) {
        // Example: sources [A, H, B], home H, current B: removing and reinserting H gives [H, A,
        // B], and removing B leaves [H, A].
        val sources = ArrayList<SourceBean>()
        sources.addAll(SourceConfig.get().sourceBeanList)
        val homeSourceBean = SourceConfig.get().homeSourceBean
        sources.remove(homeSourceBean)
        sources.add(0, homeSourceBean!!)
        sources.remove(SourceConfig.get().getSource(sourceKey))
        val searchKeys = ArrayList<String>()
        val searchSourceMap = AppHelper.getSearchSourceMap()
        for (bean in sources) {
            if (!bean.isSearchable || !searchSourceMap.containsKey(bean.key)) {
                continue
            }
            searchKeys.add(bean.key)
        }
        val task = FastSearchTask(searchKeys, presenter, title)
        presenter.searchTask = task
        // The task is stored on the presenter before it runs on the pool returned for 3.
        ThreadPools.execute(ThreadPools.getPool(3), task)
    }
}
