/*
 * Stand-in for QMUI's arch module (com.qmuiteam:arch), which no registry here serves: the base
 * of activities that host fragments, with the same skin handling as QMUIActivity.
 */
package com.qmuiteam.qmui.arch;

public class QMUIFragmentActivity extends QMUIActivity {
}
