/*
 * Holds a fixed table that pairs each trusted domain name with the public keys accepted for it,
 * all written as compile-time string constants. Each DomainKeys constant is built during class
 * initialisation from a domain string and an array of key strings. The six constants are then
 * gathered into one immutable Guava set, which callers iterate to find the keys for a domain. No
 * lookup method exists here, so matching a host to an entry is left to whoever reads the set.
 * Every constant is declared above the set because referring to a later static field by its simple
 * name in an initialiser would not compile.
 */
package com.okta.android.mobile.oktamobile.security;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * Public keys accepted for each trusted domain.
 */
public class KeyList {
    /**
     * Each key below is split across several literals joined with +. Every part is a constant, so
     * the compiler folds them into one string and the line breaks add no characters to the key.
     * Four keys are listed for this domain. The array order carries no meaning that this class
     * uses, so any one of them counts as accepted on equal terms.
     */
    public static final DomainKeys OKTA_PUB_KEYS = new DomainKeys("okta.com", new String[] {
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvfvJNUnWrAtXp/a619YGuCxgzqVCf9VfxlQczQDacM2p"
                    + "+HIZkqeO2w+EKskLeyFtqRoMvsyjpNAtqFvfDZ7IGMNgX4+EWQw39A0dZqFsF0B+FjBBDcapYWFmiF6CwXu4/iJO"
                    + "ZPJb75ejTrMSqkjBSRr3O64FzFvhdVLpkICBChGSaTP7fuD9jmkVAoM9m/TQGym/arUQVb518aRum0o2AiocFDUZ"
                    + "/SuxqjNHYdlD+GpMFxCYy2obnkZvk+8itDcfRcdbpR5p1PzMwwat4NAm13a4Kihu2m3w2Ryq/pMBpjpJ/KNECwan"
                    + "MvuP2yXTvND/2M2g0FX8m8ainFFPuhrYzQIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1PAlpoguogxAVTJppiLgwnlt8NRUDs9Lu/MfZAhtMW0s"
                    + "LraYGkMOa7WQNgERU7NLLkZ/u/V9KEqVWTKJDtzJiBRNXsOyUQl4STAa3vdA2QfMttkTYztZd2qMPGC7pLIT5tg7"
                    + "lh3Vkg9TbwUffkYjSO+M8GAcKCLNgHf5HqYSEOOrqgatKkW06UDKQqAPrWnrNA1r7Djq6Pqtl2jR2bI4pMafiGQt"
                    + "H3CWE33WeifoRorh/Ojz0FgZ81hdiZrOUQrnz3Tjtk9NX9BA7iE74J/WKyh9Kh4aZcf4POmzOIg1MrHVullc0lKE"
                    + "R5zcM8BiroEopU61ImDGogUyOwUXSK8kYQIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxjEE8b8A/O0SzUA0wiHxcnVgaG1V3Ckrci8EtRcB"
                    + "EzPzUtev4qFWkMovhUL4vnO+kERh3t0/7wBf2VO/GHlX/94N6uoBXFx2RbUlEMXwUF8DscVw2OGIm6felSQ+UqEj"
                    + "NzIP7WOg9RE/IxukztKb9Xgj+nxoIfx/v1utBBqFFNPCKlxdbU6NmMRbxNK+YEd6ayjnxO4b5TdSOytrj0lUAPNW"
                    + "ZqDQaaqDl0uNE0GfmSBqgXgU8PNIDEe8vaMjDnVD/yHb8Amuo37/Y0TK6HPqPqi+B/b5V1m1hv2tf//TyCPkLGBN"
                    + "QF4DI2/dGXb7Juv3Ck2+xVmjrvgDFxfY0igBdQIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwg+dRIITZdviacSpT/1EV8KrJsH2+n0B5IFObNjr"
                    + "E3Kk4uEF626J4sKXJbWcNY3N3EjQmKDdrEwqBeWRuiSD9+OaWJarn0tp7SvHpFcldx0nJ3RVDARXRc3MXY9524vl"
                    + "1+dcOEBIcbo1xDx0woejNvlY+augzMXO/aUrSX60ZdSN8PUUwVQLRsHi0CJA193Ct8rMjXNc8m5MLrDMynHekkfY"
                    + "c3vyWgeWh08jWo5CozcLIE8Mc1yS/vAop291E5MIpmHFwTnoZa/fX3ao6v5Zh7kBcvn3F1gyeNgWAQa/1GKwAb2b"
                    + "ONvLkk/sTu28+bSDslifwF9Psbb6j38+lSuzjwIDAQAB" });

    /**
     * Uses the same layout as the entry above, with four keys for this domain. The comma after the
     * last literal is a trailing comma. Java allows it in array initialisers and it adds no empty
     * or null element, so the array length stays four.
     */
    public static final DomainKeys OKTA_EMEA_PUB_KEYS = new DomainKeys("okta-emea.com", new String[] {
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0FArrQVJQ20S1qJiWdI8c8ShfUgQgm5B7FIGHqJR"
                    + "ybWwOx2Un+pw3x8PtCd9dTr7kbNA98z57Fokj7j9CFoTEJJMIgEkxjo65jozTyqEXaYXLQdEwOzdMdiV"
                    + "1hjZ12sl41Fg06x4VZVHQsibjHLYK1IvxCLygVHMCsRz/u7i1h2IErT+R1yK6r59WtZRSa/BpR01zUo0"
                    + "oop6m8kNEQ6bD5xjN3GK/vG/5hc9HbvvTdQgj4cEHjKRMKaCywMseDtTnxeEXYPJ6U6YMmX0od8jQnz7"
                    + "ED8Cpm8OCzxt/h2vV2/zaKAfmI6sLSZ7C8RxkO/xb05ZhqM3TpBgGv8ZQ9mR3wIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzk00v/+8y+PcHzW2+KJ6ywXkpazcL2OSPYsK"
                    + "eUyiPw07d+4MwU7pspHHH8DBBPMzQJACBTmWPW0mphmU4ImHFtCf5XDRnYe4+nn/q50tdCgT1CCgqTys"
                    + "5XjqkYcAZm9c5MZ7OaxCfHEMCgLRMHqjWZiick6g5OaQHesXvYu+IsZ3v8Sy26Kxl+/IUxTW/tuhDB8O"
                    + "XBtjPBTS3NmprmkZBpxQMxcnHGy7Yzhrwu+dsbQlxR34o3OfZzGLIomAERfm6CAxx+Kh0pvgYZJFajda"
                    + "xqSnHDbmsCxk408WNRq5jZcSNe69STiw8qeCYlkTkJ4IDLWODPdsj45TTyt1CHCcNQIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA6llBOPjpHn/d+nM9jSVZdAZpiY2AdejFozxF"
                    + "2/i/OJTVuyzIjtgzEP8A9HnLVr6nPT0JhGvb9BPDRQM9v5SdrS9nAaqge8hV537/NJ5hIRjRMCWNSBvQ"
                    + "s7anDEMWNPvn2jNUjTpe5dmXBeB4sr2XyfzVtEa+P9CGVywDVr4deMsUJ2/GNSj4e3nWdLAn0LzVHIKA"
                    + "E+KcqEQDucrErWeCniBq59tRmlODNg6OgsnVdsm1NkrmGpZXvteqIMABi2afCi2T9pX56aSmqVvTky3c"
                    + "WIV1CVVSkNR1fmR2Xgc+hqXntdGYzQBH41Xp3Kur9yst2McwfOM2fyGjs+i410CNEQIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA7pqVfESdIoCxSGxvRDZ7L50Ty/fAbgP1EBj5"
                    + "HWOd6PoXpTrVo64XWo5TmUTK3nIOBQUABTAeNOnecXX4ak6eLCrTuNS1MGPmT4bKGkKJ3OIjQifrKjWg"
                    + "3TawGHtTnn2sfcxRuIYjoo8fCgNaWacLQOag4WsioJf6FbUNkGpgAOimeTj5z/7mb9uqL6IRmf1jRJEr"
                    + "CFAS35SC+6vo/GIMOa6n0sDt1ggGlSGVrqa1m+akjn+dGIVpX3I+nZ+nuxi+KsguXnmkoBh7aVQZgPb9"
                    + "HkQqFZosa6B1FDlkyV+gRt7vmvanksLPLz07yO1oJ0I8emY+st8io7d2efKmFtdOHwIDAQAB", });

    /**
     * Holds four keys for this domain. In the last key, two literal parts share one line, but they
     * are still joined by + into a single string. The array therefore holds four keys, not five.
     */
    public static final DomainKeys OKTAPREVIEW_PUB_KEYS = new DomainKeys("oktapreview.com", new String[] {
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA5e6LbYv/K263Ua/K4kkeOjBeK4wDS3I9ioaFatff"
                    + "hTPZgmmTVsVWxdlRG6yEFkFOf+vzBayaGYvK7d1/7Nq2QMPjMB/OPe3tvI8TmhRfizax2eNe/ILLq4mWAE9B"
                    + "xMdyqAPs7spovrCtVXXoPyW86L+08YAET/auZcVqYPgXK3SJYcczR0e5PnwnZy8boHUULX6UUEdaueE4Oxpj"
                    + "crYabFd8wVWpRrlqknkcwDsiKFYz8Mz/4+iztDLI7N9Btu0QG1LKUTSRqud8RYopp3Ce6Ig+t//zgFgsTEOr"
                    + "Dnmx4a/hUSB9rNEShtJBXKb6RSoPw0gO3g/X32LraG2GJ5Nb5wIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA2Z+6/a8k1/abGXhIoICNObpccc4LubYsoLorjPGB"
                    + "q2Far2G8nyW13VsZttl3FJq3YzKTUgXshrdtCVjNqGPkKbk4EuWgl/o6uiOxxawxd96QQkV+B8GgCgd6yQxQ"
                    + "YguTAa1pz+yS5VhannuqenzVy+4Bv0N7L4+Gu9pC4j3U+/nwyEMQEbRX/V0mafttxIxu/R/op2MUQat4Y3qs"
                    + "uiEToNbzADXc80NSopVaVQ+8tIs+gGeK9YkdiurMJDnCgN5NRFs+Nq/G1DiyAxEHo5vsIerqv9j9ksqzI0pb"
                    + "9P/tLBgwdLokCTDOJj8j8btNlofA/adfy8A2lDSyKpOG97rT/QIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1u47WiAgWoqeKlpZmDIsGu5hjmJvYg+Qwx3vJ2jB"
                    + "tYKNyNMjyxp5BrRKPRclwWpuVTuZr+Yae78cQOPcn0Vi1JnBCHLYxLJrhr6lbF88pWNKKsnKu77Suh5NnlT2"
                    + "tSaxAfGcMUqvu2pyht5/KvxiB/bPq4Y6SEFwlDFI14sBPeQqW7rcDIRM4xOKWM3TC8k0CSl/xX027Abajc54"
                    + "Op6WCC/8xudEe7csT+/E7WHGbJPZjXgxMjNcwqY+Aca5x+YiN9EPf/Ry2Zk+GfD6ooOIZAec+n6SySuzuLyn"
                    + "db125t11xc1QhwS6lubLqZ8z4nOTanrBaDH5+2PLj5CbZItUHwIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvWVHhR/ifBMinlMjGbAdzGIwaDscr/OtxLWfoof3"
                    + "JCMs16zTRijrEjWxwSbhTsbjj3dqyi5nxYFfn43x4xvhjfxQv5o82UxF9wG2TlifOBBJRJy/8S8fbBSCnuKA"
                    + "F8E71dKVU75V9OXSpXaZbbuI77V3ODkY1guipFvX7Pu8TNoVZKiYEj7IWNED8bcb8J6pqtFr9infIadA3Nn5"
                    + "wu0/0XSvFqsO5SQeP9UPyEfUSivFDG0EnMbv9D5voU8tkWEE0GHETXQI9mMGtl3RtMirw/i+lY8Yeumv" + "W1+UBzEcbhhvEWxNiZ7pm6rZ5TyQqpkRjzLAPgoJoIsjcdvEXdqiuQIDAQAB", });

    /**
     * Holds four keys for this domain, again with a trailing comma that leaves the array length at
     * four. The domain strings are bare names with no leading dot or wildcard pattern. Whether
     * subdomains also match is decided by the code that compares a host against them, not here.
     */
    public static final DomainKeys TREX_PUB_KEYS = new DomainKeys("trexcloud.com", new String[] {
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4PZqkxU9MT6GSxHvfJdtja5qBdJB9PgaF9dkBT7E"
                    + "aqetF5obTTymJXyc7rtXVplVO+bRLhnhP192nRKNxQTa+HPQOJ63zmyL5HxOhQDqjSR2fWGeKJ3PIFkj/sVq"
                    + "B78JHX4nxTiGUhkZDX6f3buebNaLwBbFyyg0LTkAOEDSWKXOBN7gmQ8mBy4TGryO/9U1KdrykGJH/Xiv2Hvg"
                    + "uiBbTr7e5XwSNppAXSCSpHXOZinGXKNUYe1lzE20+5egOUdyAxLkzVmXPzGX8zZJiZlbas3/8+VJGLpgmJVi"
                    + "dcNrHWrDNT8AoEWifcSHhj+VnrwQ010DNUDEYxYyYvXgmTjpCwIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwm0JNciqduMkbZ8ysQrvJjj7j9a9nXSo4T727XVY"
                    + "qzb0Cirn6IhUI4VhLsBSPpePnhoWUtgLOBAwsnuqV0L0bPloXon1WEq9Bz0hyLQ2GMTY7KMCC0YoGvXLqNxp"
                    + "hv5/L8oKop5hRdtdtrTUSbUcp2/gZdtbUdh5nPcnIYeiW+870kmeea/ifDChyfjAZxXmqAf4ebQZsibR47Co"
                    + "1qfZKkgMvGPUNHJFHmWksFFdS0hVOxIa8Xbk3oX17/qlosr+OWDF908GH6K5R9ijjevY23ePalbeuwqjgbkW"
                    + "EDHwFcAQq5QRKlw4Q2g4KW0XHLYSIw38KB5HCfTn108a8Hwz0wIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxPqWxr2Kbq/nt9JdIhWMmdyAAV4YuldZq3YEhsmR"
                    + "Ixp8g9IS6WY3rrNBFjuPDvbUrCxu7ZnWn0JUdOi9FYf/dz4/eMIRnQuLZ2pu7gsPjRqHaPRxkKYl1rGkIIyr"
                    + "PAPUXyiQDd71CE0AjzU+uSQ57NzNQdkYatWKSuwx0AfZ9Zs1ymlazfr34dQ4SWiri+8tZixGv4Upz0dCKXaL"
                    + "9ZD2DU6eRsGf3xnhaxbYGmDLlERc3rv/M5jpcfz/Z6NLWhpuYjHz8pFsdNpNMEcF/c7erEnaYDL1a3e1L04h"
                    + "Wx2Voot8Sh+nfUjU2HSfgbgtAXfaAyt0axBxX1i7yJ/CzDYkaQIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwPShAdg4tWo8V2xKn/MPw3CSEes+xoHPxymC"
                    + "i51gvYT3viBCOH4kkvKKfBUUmX+SA7aeYKY5+qXxDD8RBBdDk8CWGH3A66FyzsjHDxCoBUemKP8r0DSj"
                    + "v3Wt56vl2zL06Iqxi6IOx/sx6X7LE2v2E6zrCNRlgKbB98Y7ZQgSehKfh65u5Avv9RLUOYR6fBgKHtyR"
                    + "9F/gy6JHKQ4qldexDYAKMMsS03FqqU3GbAviPbziy6M4rNanBGwtNE4n+OyoX6FOm3MENBPXnwxgVpHK"
                    + "ryVvpD/A8LDcHv1UIioj90/2CcjBKOHEhW36BNa5RwIOXLgNWpO31hUYcDgLQvaGNwIDAQAB", });

    /**
     * Holds four keys for this domain, in the same concatenated layout as the entries above.
     */
    public static final DomainKeys CLOUDITUDE_PUB_KEYS = new DomainKeys("clouditude.com", new String[] {
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtXR6JZ4uzZtJ2D1HIb3pSXnzvNbd5ogFUaRSfW1R"
                    + "q/aFiQxaMRqxKFQZ5MgHhKukUbaNEAJUWtEmFvSihYw5saI7RNKeqD9+WF4Cc2N2LZFEt6//mhd7WcHPyJSu"
                    + "sn9ScG0zCMUQ7LTOK4Dx3FIcN1SRew2j0/GpKlO3JXKnIHPmFm42Bs6v5J1HMx26lG6V1XIZhXoVe28HRK7y"
                    + "WpU9DNdJEI+O+HvgE5y0wrcd6Za8Gw3OahdNee81uYp8qF/vAbHfl4CrFAUhWjKCaMsYLqVdcGqd2PxcZTmb"
                    + "vZ9TYfb1Qq2+N1cLFRha07+Cstv24gqXhhyTT6AjHTdh2/ncQQIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwe7HBc/bTJ9SgSIiewg6SGEjtvdhGGvonEMXiICM"
                    + "VECf1eeu9kcGWYHTLGdkppZ7DZ6hSQ7OkUe6AOTbSFg2k8cVxknfX80m5Z4wM7VgGE4g2PNK3TdT13qyedqD"
                    + "LUOgmai3Ske2WzofJHTdARF0KsQqaOtlAcL07Co6MH7fEl/7oV+17E3G380TT6D804+U8B+bxMiSbZhIGwzK"
                    + "lopBtvbSZjQ7dAHcvGKdJORqpgx6ns5qWT0NBum50ilSPTIGjrHUQWqjS75Cl94qUXMWxm1Mfi3rRSMK5sTE"
                    + "/l14S9JJ+IulTMlVnoRZsqfiYspWif4VDCUp6TRtYIHTkSD5JwIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvE69CYqYkczqnXsuXTNhD+G0Ss1k+zwxXeZsqPTQ"
                    + "NBy2tOIL+TyHs6aXMbxBo6fxaeE+w2GChNIRwZx+xYV3sqwDYPwmYtdT7JdA7dHBwBjjEU56SdCfo+d32ewc"
                    + "k9rkb5v0VJZwMf7VDAxZtvClRCXDKQFO9hfv1xG2SvVgxhdw3JykLkNgkrSAHLF8mNeMC3gi8R3Qd/igv671"
                    + "CObOWdfMiReXW9IHMS9yFPijKupPpnChVp5AQ73ZF0ugVeOXyiCDAYX3BRfhd1rZsT+ogzg5Jw+aDvMcSoLr"
                    + "GjqJ7H6EIir7vBLRpQm3HfhwRM6659zCDEsxl/tXJDjiwBJrAQIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyFU+6fWr34a7CMlEjOwkzylgyZTkcVdsKPPD0m43"
                    + "Llv6XfunrAIpvg8sJ9hpQpka1wDkMcuzGeSxjN+0kyY1fm7HvQDCJnrsQLNVYi/Vd5r2zw1gxHLYlqvgvKQf"
                    + "82vO15YZIPLbVWqTFa5SwPkjhSj62GA341lAiwBJHHu8XzZaI7vDfucB6+f7iDsP7iaCz4oRz+7D8rClHb0k"
                    + "VYUl/P8dUdBD2KTWAJszlhKQipYZlrq4oxASVbTh5nfIhd45+1AHuCJ27+YTjOGGFBK85AdSqMOH/D/dUBg1"
                    + "+MUi96hrcfBjiURSlVH/Zmn/TSI2R24YRfMtu3OyinXI5freSwIDAQAB", });

    /**
     * This is the only single-key entry, so its array has length one. It is the last constant
     * declared before ACCEPTED_DOMAINS_AND_KEYS, which lists all six constants by name. A new
     * DomainKeys constant has no effect by itself; it must also be added to that ImmutableSet.of
     * call, or readers of the set will never see it. DomainKeys does not override equals or
     * hashCode, so the set compares entries by identity. Two separate instances with the same
     * domain would both be kept rather than merged. ImmutableSet.of rejects a null element, so a
     * missing constant would fail class initialisation.
     */
    public static final DomainKeys OPENALLOY_PUB_KEYS = new DomainKeys("openalloy.com", new String[] {
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtgOgzLiueMWDL3bq8or8tuCTorydBo9r4iQJgUnj"
                    + "yeA5Lg9rfHrBCQcbc7Nq374jf50KmNetMnihQ31Vpr7/rllQg6ZF9+3ccz8gtoH6c+GWOnrtWvFQYtLunxui"
                    + "/uHIthXp6kIVWfJaNbq+NV8AWITfrWlc4y6/8MUsGrGm7jjOMmKrqwPmtUQzV7hAl4MQdQ9f7kuwrSiUATma"
                    + "6fIlR5EsLf6FTmXMN+YuNZNFJMnwyl9w3TAwYcnnURyCGCpg63IAgKBI61SA3vxxTmTaxXpMDLqlOT+ljyAV"
                    + "GnZasEXxHsmOqBmwx4H24V4AHIO9ybkeq/TNQ3X+g1kWNNMb+QIDAQAB", });

    /**
     * The set of trusted domains together with their accepted public keys.
     */
    public static final Set<DomainKeys> ACCEPTED_DOMAINS_AND_KEYS = ImmutableSet.of(OKTA_PUB_KEYS, OKTA_EMEA_PUB_KEYS, OKTAPREVIEW_PUB_KEYS,
            TREX_PUB_KEYS, CLOUDITUDE_PUB_KEYS, OPENALLOY_PUB_KEYS);

    /**
     * A domain and the public keys accepted for it.
     */
    public static class DomainKeys {
        /**
         * This is the domain name that the entry applies to, stored exactly as given. Nothing in
         * this class lowercases, trims or validates it, so callers comparing hosts must apply
         * their own normalisation.
         */
        public final String domain;
        /**
         * These are the accepted keys for the domain, as key strings. An entry may hold one key or
         * several, as OPENALLOY_PUB_KEYS with its single key shows.
         */
        public final String[] keys;

        /**
         * Stores both arguments as passed, keeping a reference to the caller's array rather than a
         * new one. It performs no null or empty check, so a null domain or array only surfaces
         * later, when code reads the fields.
         */
        public DomainKeys(final String domain, final String[] keys) {
            // Both fields are final and assigned here. The Java memory model therefore guarantees
            // that any thread which obtains the finished instance sees these values. That matters
            // because instances are shared through static constants and the set.
            this.domain = domain;
            this.keys = keys;
        }
    }
}
