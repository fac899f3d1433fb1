/*
 * Sets the app theme on the shared ServiceManager, then looks up two services by ARouter path and
 * registers the view classes they supply under the MessageView and PlaceholderView tags. A lookup
 * that returns null is skipped, so that tag stays unregistered.
 */
package com.zallato.partner.pub.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zallato.api_common.service.BaseFunctionService;
import com.zallato.api_common.service.DefaultViewService;
import com.zallato.core.base.contract.MessageView;
import com.zallato.core.base.contract.PlaceholderView;
import com.zallato.core.global.ServiceManager;
import com.zallato.partner.R;

public class AppServiceInit {

    public static void initServices(){
        //主题
        ServiceManager.getInstance().setVersion(R.style.blue_AppTheme);
        // The path string must match the route the providing module declares. If nothing answers,
        // the result is null and the guard below skips registration without any error.
        BaseFunctionService functionService = (BaseFunctionService) ARouter.getInstance().build("/lotus/BaseFunctionService").navigation();
        if (functionService != null) {
            ServiceManager.getInstance().registerService(MessageView.TAG,functionService.getFunctionClass());
        }

        DefaultViewService defaultViewService = (DefaultViewService) ARouter.getInstance().build("/lotus/DefaultViewService").navigation();
        if (defaultViewService != null) {
            ServiceManager.getInstance().registerService(PlaceholderView.TAG,defaultViewService.getDefaultViewClass());
        }
    }
}
