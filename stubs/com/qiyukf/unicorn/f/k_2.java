// Stand-in for the Qiyu support-chat SDK (com.qiyukf): a chat message (k_2); only the type is used.
package com.qiyukf.unicorn.f;

public class k_2 {
}
