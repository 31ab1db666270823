package com.lantavio.mynamecube.livewallpaper;

/**
 * The code's own way of hiding its strings (MainActivity's encrypt and decrypt). By the project's
 * rule no working encoder or decoder is written: both members refuse, so those return "".
 */
public class StringCipher {

	public static String encrypt(String key, String text) {
		throw new UnsupportedOperationException("encodes nothing, by rule");
	}

	public static String decrypt(String key, String text) {
		throw new UnsupportedOperationException("decodes nothing, by rule");
	}
}
