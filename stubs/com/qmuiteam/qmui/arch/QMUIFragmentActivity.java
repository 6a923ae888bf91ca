/*
 * Stand-in for QMUI's arch module (com.qmuiteam:arch), which no registry here serves: the base
 * of activities that host fragments, with the same skin handling as QMUIActivity.
 */
package com.qmuiteam.qmui.arch;

public class QMUIFragmentActivity extends QMUIActivity {
    private android.widget.FrameLayout fragmentContainer;

    /** The id of the view the fragments are shown in; the activity's whole content. */
    public int getContextViewId() {
        return com.jsddx.cfspeedbrowser.R.id.qmui_fragment_container;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentContainer = new android.widget.FrameLayout(this);
        fragmentContainer.setId(getContextViewId());
        setContentView(fragmentContainer);
    }

    /**
     * Shows the fragment in the container; every fragment after the first goes on the back stack,
     * so back returns to the one before it.
     */
    public int startFragment(QMUIFragment fragment) {
        androidx.fragment.app.FragmentManager manager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction()
                .replace(getContextViewId(), fragment, fragment.getClass().getSimpleName());
        if (manager.findFragmentById(getContextViewId()) != null) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        return transaction.commit();
    }
}
