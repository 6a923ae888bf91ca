package callback;

import com.qmuiteam.qmui.skin.QMUISkinManager;

/** A choice given as a number; as a skin listener it receives the new skin. */
public interface IntCallback extends QMUISkinManager.OnSkinChangeListener {
    void onChoice(int value);

    @Override
    default void onSkinChange(QMUISkinManager manager, int oldSkin, int newSkin) {
        // The old skin is dropped; only the new one reaches onChoice.
        onChoice(newSkin);
    }
}
