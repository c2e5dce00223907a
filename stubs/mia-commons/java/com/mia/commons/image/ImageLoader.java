// Stand-in for the mia-commons library's ImageLoader: sets up Fresco without native code.
package com.mia.commons.image;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

public class ImageLoader {
    public static void init(Application application) {
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(application);
        builder.experiment().setNativeCodeDisabled(true);
        builder.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);
        Fresco.initialize(application, builder.build(), null, false);
    }
}
