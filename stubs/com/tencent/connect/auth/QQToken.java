// Stand-in for the QQ SDK's QQToken: it never holds a signed-in user.
package com.tencent.connect.auth;

public class QQToken {
}
