package com.renmelix.tuse.ad.provider;

import android.support.v4.content.FileProvider;

/**
* 腾讯广告provider
*/
public class GdtProvider extends FileProvider {
}
