/*
 * A callback with no arguments whose action depends on the integer kind fixed at construction.
 * Kinds 1, 2, 5 and 7 reload the storage view model, and kinds 3 and 4 show a toast saying the
 * file type cannot be opened. Kind 6 starts file deletion, and the remaining kinds read the
 * "ChooseMode" intent extra.
 */
package app.explorer

import util.CurrentProcess
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity

class ExplorerCallback(
    private val activity:StorageExplorerActivity,
    private val kind:Int
):() -> Any {
    override fun invoke(): Any {
        return when(kind){
            1-> {
                activity.storageViewModel.reload()
                Unit
            }
            2-> {
                activity.storageViewModel.reload()
                Unit
            }
            3-> {
                CurrentProcess.showToast(activity, "无法打开该文件类型")
                Unit
            }
            4-> {
                CurrentProcess.showToast(activity, "无法打开该文件类型")
                Unit
            }
            5-> {
                activity.storageViewModel.reload()
                Unit
            }
            6-> {
                // Kind 6 passes a kind-5 callback, which reloads the storage list whenever
                // deleteFiles invokes it.
                activity.editModeViewModel
                    .deleteFiles(
                        activity, StorageActionHandler(activity, 11), ExplorerCallback(activity, 5))
                Unit
            }
            7-> {
                activity.storageViewModel.reload()
                Unit
            }
            // The result type depends on kind: 0 returns the extra as an Int defaulting to -1, and
            // any unlisted kind returns it as a Boolean defaulting to false.
            0->{
                activity.intent.getIntExtra("ChooseMode", -1)
            }
            else->{
                activity.intent.getBooleanExtra("ChooseMode", false)
            }
        }
    }
}
