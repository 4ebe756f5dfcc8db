// Stand-in for universal-image-loader's MD5 disk-cache file name generator: the served Md5FileNameGenerator under the code's name.
package com.c.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c_2 extends Md5FileNameGenerator {
}
