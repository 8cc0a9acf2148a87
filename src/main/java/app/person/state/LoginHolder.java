/*
 * Mutable box around a nullable login record. The constructor seeds it, and the getter and setter
 * read or replace it with no checks, so callers must handle null.
 */
package app.person.state;

import com.solrino.live.network.entity.data.DataLogin;

import org.jetbrains.annotations.Nullable;

public final class LoginHolder {

    @Nullable
    private DataLogin dataLogin;

    public LoginHolder(@Nullable DataLogin dataLogin) {
        this.dataLogin = dataLogin;
    }

    @Nullable
    public final DataLogin getDataLogin() {
        return dataLogin;
    }

    public final void setDataLogin(@Nullable DataLogin dataLogin) {
        this.dataLogin = dataLogin;
    }

}
