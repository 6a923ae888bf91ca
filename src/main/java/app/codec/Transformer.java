package app.codec;

import c0.k_2;

import f0.k0_2;

/**
 * Turns one resource into another, with options passed through from the caller.
 */
public interface Transformer {
    k0_2 transform(k0_2 data, k_2 options);
}
