/*
 * Finds views by id with a type the caller chooses, and posts runnables.
 */
package cn.tellazo.base.interfaces;

import android.view.View;

/**
 * 界面辅助：按id取view，把任务投递到界面线程
 */
public interface UiHandler {

    <E extends View> E getView(int id);

    void postRunnable(Runnable runnable);
}
