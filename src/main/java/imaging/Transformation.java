package imaging;

import com.bumptech.glide.load.engine.Resource;

/**
 * A framework interface for applying transformations to a resource.
 * Transformation classes should also override equals() and hashCode().
 */
public interface Transformation extends Key {

    /**
     * Because this is a Key, its digest must change whenever its output would change.
     */
    Resource transform(android.content.Context context, Resource resource, int outWidth, int outHeight);

}
