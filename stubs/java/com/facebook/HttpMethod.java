// Stand-in for the Facebook SDK's Graph request method (see GraphRequest).
package com.facebook;

public enum HttpMethod {
    GET
}
