/*
 * Declares a FileProvider subclass that adds no behaviour of its own.
 */
package com.norbevex.imagepickcompat

import androidx.core.content.FileProvider

class ImagePickFileProvider : FileProvider()
