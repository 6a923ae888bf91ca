/*
 * Packages one load call as a Runnable; when run it passes the stored context, type and flag to
 * the target loader, then records this task by class name through the report utility.
 */
package app.mediation.nativead;

import android.content.Context;

public final class LoadTask implements Runnable {
  public final ContextLoader target;
  public final Context context;
  public final int type;
  public final boolean flag;

  @Override
  public final void run() {
    ContextLoader target = this.target;
    Context context = this.context;
    target.load(context, type, flag);
    AdReportUtil2.trackTask(context, LoadTask.class.getName());
  }

  public LoadTask(final ContextLoader target, final Context context, final int type, final boolean flag) {
    this.target = target;
    this.context = context;
    this.type = type;
    this.flag = flag;
  }
}
