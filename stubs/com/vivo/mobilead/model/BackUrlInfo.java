// Stand-in for the vivo ad SDK: where to go back after an ad's download page (not modelled here).
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String buttonText) {
    }
}
