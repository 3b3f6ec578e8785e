// Stand-in for the third-party signing SDK's service factory, used by BossVoucherFileUtil.
package com.ygsoft.abc.mapp.ygca.gwcw.factory;

import com.ygsoft.abc.mapp.ygca.gwcw.service.ISignatureService;
import com.ygsoft.abc.mapp.ygca.gwcw.service.impl.SignatureServiceImpl;

public class SignatureServiceFactory {

    public static ISignatureService getInstance() {
        return new SignatureServiceImpl();
    }
}
