/*
 * Holds a fixed JSON response, with an Authorization block and status fields, as a compile-time
 * constant; JvmName sets the name of the file's class for Java callers.
 */
@file:JvmName("MockInterceptorKt")

package com.brironia.mobile.android.ulsinventory.utils

const val mockGatewayResponseJson = "\n" +
        "{\n" +
        "    \"Authorization\": {\n" +
        "        \"AccessToken\": \"TX1\",\n" +
        "        \"TokenExp\": 1000\n" +
        "    },\n" +
        "    \"ServiceTime\": 1000,\n" +
        "    \"StatusCode\": 504,\n" +
        "    \"StatusDescription\": \"success\",\n" +
        "    \"StatusMessage\": \"hello\",\n" +
        "    \"StatusOrigin\": \"vendor\"\n" +
        "}\n"
