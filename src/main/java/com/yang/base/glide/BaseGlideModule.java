/*
 * Glide application module. Returning false stops Glide from scanning the manifest for older
 * module declarations.
 */
package com.yang.base.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 让Glide的注解处理器生成GlideApp
 */
@GlideModule
public final class BaseGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
