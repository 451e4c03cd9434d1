package com.fenrozo.battle.ui.activities.help;

import com.fenrozo.battle.model.DataHelper;

/**
 * Builds HelpPresenter instances from a DataHelper provider. Each createPresenter call returns a
 * new presenter.
 */
public final class HelpPresenter_Factory implements a.b.c_2 {

    private final javax.a.a_2<DataHelper> provider;

    public HelpPresenter_Factory(javax.a.a_2<DataHelper> provider) {
        this.provider = provider;
    }

    @Override
    public Object b() {
        return createPresenter();
    }

    public HelpPresenter createPresenter() {
        return newInstance(provider);
    }

    /**
     * The DataHelper is taken from the provider only when a presenter is constructed.
     */
    public static HelpPresenter newInstance(javax.a.a_2<DataHelper> dataHelper) {
        return new HelpPresenter(dataHelper.b());
    }

    public static HelpPresenter_Factory create(javax.a.a_2<DataHelper> dataHelper) {
        return new HelpPresenter_Factory(dataHelper);
    }
}
