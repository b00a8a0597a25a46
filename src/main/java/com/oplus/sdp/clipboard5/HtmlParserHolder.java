/*
 * Holds one AndesHtmlParser, built with argument 0 when the class initialises and shared by every
 * reader of htmlParser.
 */
package com.oplus.sdp.clipboard5;

import com.oplus.padconnect.icdf.clipboard.util.AndesHtmlParser;

public abstract class HtmlParserHolder {
  public static final AndesHtmlParser htmlParser;
  
  static {
    AndesHtmlParser andesHtmlParser = new AndesHtmlParser(0);
    htmlParser = andesHtmlParser;
  }
}
