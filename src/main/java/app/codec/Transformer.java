package app.codec;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * Turns one resource into another, with options passed through from the caller.
 */
public interface Transformer {
    Resource transform(Resource data, Options options);
}
