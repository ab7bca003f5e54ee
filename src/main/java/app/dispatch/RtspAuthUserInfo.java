package app.dispatch;

/** The user name and password that an RTSP URI carries. */
public final class RtspAuthUserInfo {
    public final String username;
    public final String password;

    public RtspAuthUserInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
