package app.codec;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * One registered encoder with the resource class it writes; it also writes any subclass.
 */
public final class EncoderEntry {
    public final Class resourceClass;
    public final ResourceEncoder encoder;

    public EncoderEntry(Class resourceClass, ResourceEncoder encoder) {
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }

    public boolean handles(Class toCls) {
        // An entry for a superclass matches its subclasses too: one for Drawable handles
        // BitmapDrawable.
        return resourceClass.isAssignableFrom(toCls);
    }
}
