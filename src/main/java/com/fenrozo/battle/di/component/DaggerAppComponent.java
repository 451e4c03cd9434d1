/*
 * Builds the application's object graph from providers: one component-wide set of single instances
 * and one child component per activity and fragment class. The single instances are the remote
 * API, content repository, preferences, map data source and the DataHelper built from those four.
 * A Builder takes the Application, and the private constructor runs initialize, which assigns
 * every provider field before any injection can happen. Injecting the MapsApplication gives it
 * dispatching injectors built over a map from screen classes to child-component builders, and also
 * gives it the DataHelper. When an activity or fragment is injected through those dispatchers, its
 * class selects a builder, a fresh child component is built for that instance, and it sets the
 * screen's fragment injectors and a presenter that draws on the shared DataHelper.
 */
package com.fenrozo.battle.di.component;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.fenrozo.battle.MapsApplication;
import com.fenrozo.battle.MapsApplicationInjector;
import com.fenrozo.battle.di.AppComponent;
import com.fenrozo.battle.di2.AboutActivityModule;
import com.fenrozo.battle.di2.CategoryActivityModule;
import com.fenrozo.battle.di2.DownloadsFragmentModule;
import com.fenrozo.battle.di2.ElementsFragmentModule;
import com.fenrozo.battle.di2.FavoritesFragmentModule;
import com.fenrozo.battle.di2.HelpActivityModule;
import com.fenrozo.battle.di2.MainActivityModule;
import com.fenrozo.battle.di2.MapActivityModule;
import com.fenrozo.battle.di2.MapDbNameFactory;
import com.fenrozo.battle.di2.MapPrefsNameFactory;
import com.fenrozo.battle.di2.MoreFragmentModule;
import com.fenrozo.battle.di2.ProActivityModule;
import com.fenrozo.battle.di2.SettingsFragmentModule;
import com.fenrozo.battle.di2.SplashActivityModule;
import com.fenrozo.battle.model.DataHelper;
import com.fenrozo.battle.model.DataHelperImpl;
import com.fenrozo.battle.model.DataHelperImplFactory;
import com.fenrozo.battle.model.api.RemoteApiFactory;
import com.fenrozo.battle.model.api.RetrofitRemoteApi;
import com.fenrozo.battle.model.db.MapsDataSourceFactory;
import com.fenrozo.battle.model.db.MapsDataSourceImpl;
import com.fenrozo.battle.model.download.ContentRepository;
import com.fenrozo.battle.model.download.ContentRepositoryFactory;
import com.fenrozo.battle.model.prefs.AppPreferences;
import com.fenrozo.battle.model.prefs.AppPreferencesFactory;
import com.fenrozo.battle.ui.activities.about.AboutActivity;
import com.fenrozo.battle.ui.activities.about.AboutContract;
import com.fenrozo.battle.ui.activities.about.AboutPresenterFactory;
import com.fenrozo.battle.ui.activities.category.CategoryActivity;
import com.fenrozo.battle.ui.activities.category.CategoryContract;
import com.fenrozo.battle.ui.activities.category.CategoryPresenterFactory;
import com.fenrozo.battle.ui.activities.help.HelpActivity;
import com.fenrozo.battle.ui.activities.help.HelpContract;
import com.fenrozo.battle.ui.activities.help.HelpPresenter_Factory;
import com.fenrozo.battle.ui.activities.main.MainActivity;
import com.fenrozo.battle.ui.activities.main.MainContract;
import com.fenrozo.battle.ui.activities.main.MainPresenter_Factory;
import com.fenrozo.battle.ui.activities.map.MapActivity;
import com.fenrozo.battle.ui.activities.map.MapContract;
import com.fenrozo.battle.ui.activities.map.MapPresenterFactory;
import com.fenrozo.battle.ui.activities.pro.ProActivity;
import com.fenrozo.battle.ui.activities.pro.ProActivityInjector;
import com.fenrozo.battle.ui.activities.splash.SplashActivity;
import com.fenrozo.battle.ui.activities.splash.SplashContract;
import com.fenrozo.battle.ui.activities.splash.SplashPresenterFactory;
import com.fenrozo.battle.ui.base.BaseActivityInjector;
import com.fenrozo.battle.ui.base.BaseFragmentInjector;
import com.fenrozo.battle.ui.fragments.downloads.DownloadsContract;
import com.fenrozo.battle.ui.fragments.downloads.DownloadsFragment;
import com.fenrozo.battle.ui.fragments.downloads.DownloadsPresenter_Factory;
import com.fenrozo.battle.ui.fragments.elements.ElementsContract;
import com.fenrozo.battle.ui.fragments.elements.ElementsFragment;
import com.fenrozo.battle.ui.fragments.elements.ElementsPresenter_Factory;
import com.fenrozo.battle.ui.fragments.favorites.FavoritesContract;
import com.fenrozo.battle.ui.fragments.favorites.FavoritesFragment;
import com.fenrozo.battle.ui.fragments.favorites.FavoritesPresenter_Factory;
import com.fenrozo.battle.ui.fragments.more.MoreContract;
import com.fenrozo.battle.ui.fragments.more.MoreFragment;
import com.fenrozo.battle.ui.fragments.more.MorePresenterImpl_Factory;
import com.fenrozo.battle.ui.fragments.settings.SettingsFragment;
import com.fenrozo.battle.ui.fragments.settings.SettingsPresenter;
import com.fenrozo.battle.ui.fragments.settings.SettingsPresenterImpl_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Application handed to Builder, so every get() returns that same object. The content
   * repository, preferences and data-source factories all read it.
   */
  private Provider<Application> applicationProvider;

  /**
   * Scoped with DoubleCheck in initialize: the first get() creates the RetrofitRemoteApi, and
   * every later call from any thread returns that one object for the life of this component.
   */
  private Provider<RetrofitRemoteApi> remoteApiProvider;

  /**
   * Scoped to a single instance like the API, and built from the Application provider.
   */
  private Provider<ContentRepository> contentRepositoryProvider;

  /**
   * Single instance built from the Application and the name supplied by MapPrefsNameFactory.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  /**
   * Single instance built from the Application and the name supplied by MapDbNameFactory. The
   * field is typed as the concrete implementation, so DataHelperImplFactory receives that type.
   */
  private Provider<MapsDataSourceImpl> mapsDataSourceProvider;

  /**
   * The one DataHelper in the graph. MapsApplication, ProActivity and every presenter factory in
   * the child components read this field, so any state the DataHelper holds is shared by all
   * screens.
   */
  private Provider<DataHelper> dataHelperProvider;

  /**
   * This field and the eleven below each return a new builder on every get(). As a result, each
   * injected screen instance gets its own child component. These twelve providers are the values
   * of injectorMap.
   */
  private Provider<MainActivityModule.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  private Provider<SplashActivityModule.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  private Provider<MapActivityModule.MapActivitySubcomponent.Builder> mapActivitySubcomponentBuilderProvider;

  private Provider<AboutActivityModule.AboutActivitySubcomponent.Builder> aboutActivitySubcomponentBuilderProvider;

  private Provider<HelpActivityModule.HelpActivitySubcomponent.Builder> helpActivitySubcomponentBuilderProvider;

  private Provider<CategoryActivityModule.CategoryActivitySubcomponent.Builder> categoryActivitySubcomponentBuilderProvider;

  private Provider<ProActivityModule.ProActivitySubcomponent.Builder> proActivitySubcomponentBuilderProvider;

  private Provider<DownloadsFragmentModule.DownloadsFragmentSubcomponent.Builder> downloadsFragmentSubcomponentBuilderProvider;

  private Provider<FavoritesFragmentModule.FavoritesFragmentSubcomponent.Builder> favoritesFragmentSubcomponentBuilderProvider;

  private Provider<MoreFragmentModule.MoreFragmentSubcomponent.Builder> moreFragmentSubcomponentBuilderProvider;

  private Provider<SettingsFragmentModule.SettingsFragmentSubcomponent.Builder> settingsFragmentSubcomponentBuilderProvider;

  private Provider<ElementsFragmentModule.ElementsFragmentSubcomponent.Builder> elementsFragmentSubcomponentBuilderProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already checked that an Application
   * was supplied. initialize wires every provider here, but the scoped objects themselves are only
   * created on their first get().
   */
  private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

  /**
   * Callers set application(...) and then call build(). Calling build() without the application
   * throws.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
    // Builds a new map on each call from the seven activity classes and five fragment classes to
    // the provider of each class's child-component builder. The 12 passed to MapBuilder is the
    // expected entry count and matches the puts below. The raw Provider casts let the typed
    // builder providers sit in a map whose values are Provider<AndroidInjector.Factory<?>>, which
    // is why unchecked warnings are suppressed. A new screen class needs its own put here, or
    // injecting it finds no factory.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(12)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
        .put(MapActivity.class, (Provider) mapActivitySubcomponentBuilderProvider)
        .put(AboutActivity.class, (Provider) aboutActivitySubcomponentBuilderProvider)
        .put(HelpActivity.class, (Provider) helpActivitySubcomponentBuilderProvider)
        .put(CategoryActivity.class, (Provider) categoryActivitySubcomponentBuilderProvider)
        .put(ProActivity.class, (Provider) proActivitySubcomponentBuilderProvider)
        .put(DownloadsFragment.class, (Provider) downloadsFragmentSubcomponentBuilderProvider)
        .put(FavoritesFragment.class, (Provider) favoritesFragmentSubcomponentBuilderProvider)
        .put(MoreFragment.class, (Provider) moreFragmentSubcomponentBuilderProvider)
        .put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentBuilderProvider)
        .put(ElementsFragment.class, (Provider) elementsFragmentSubcomponentBuilderProvider)
        .build();
  }

  private DispatchingAndroidInjector<Activity> activityInjector() {
    // Each call builds a new dispatcher over a new injectorMap. The dispatcher looks up the
    // runtime class of the object being injected among the map's keys. The string-keyed map is
    // empty, so only class keys take part.
    return DispatchingAndroidInjector_Factory
        .newDispatchingAndroidInjector(injectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
    // Built the same way as the activity dispatcher, from the same map, whose keys are only the
    // activity and fragment classes listed in injectorMap.
    return DispatchingAndroidInjector_Factory
        .newDispatchingAndroidInjector(injectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    // Typed for framework android.app.Fragment. The activity child components reuse this method
    // for their framework fragment injector, so they get the same class table.
    return DispatchingAndroidInjector_Factory
        .newDispatchingAndroidInjector(injectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private DispatchingAndroidInjector<Service> serviceInjector() {
    // Created anew on each call. Injecting MapsApplication twice would therefore hand it distinct
    // dispatcher objects, even though they share the same providers.
    return DispatchingAndroidInjector_Factory
        .newDispatchingAndroidInjector(injectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private DispatchingAndroidInjector<ContentProvider> contentProviderInjector() {
    // Last of the five dispatchers given to the application. Like the others, it is backed by a
    // fresh injectorMap and an empty string-keyed map.
    return DispatchingAndroidInjector_Factory
        .newDispatchingAndroidInjector(injectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The anonymous providers construct inner builder classes, which need this enclosing
    // DaggerAppComponent instance. Each get() returns a brand-new builder rather than a cached
    // one.
    this.mainActivitySubcomponentBuilderProvider = new Provider<MainActivityModule.MainActivitySubcomponent.Builder>() {
      @Override
      public MainActivityModule.MainActivitySubcomponent.Builder get() {
        return new MainActivitySubcomponentBuilder();
      }
    };
    this.splashActivitySubcomponentBuilderProvider = new Provider<SplashActivityModule.SplashActivitySubcomponent.Builder>() {
      @Override
      public SplashActivityModule.SplashActivitySubcomponent.Builder get() {
        return new SplashActivitySubcomponentBuilder();
      }
    };
    this.mapActivitySubcomponentBuilderProvider = new Provider<MapActivityModule.MapActivitySubcomponent.Builder>() {
      @Override
      public MapActivityModule.MapActivitySubcomponent.Builder get() {
        return new MapActivitySubcomponentBuilder();
      }
    };
    this.aboutActivitySubcomponentBuilderProvider = new Provider<AboutActivityModule.AboutActivitySubcomponent.Builder>() {
      @Override
      public AboutActivityModule.AboutActivitySubcomponent.Builder get() {
        return new AboutActivitySubcomponentBuilder();
      }
    };
    this.helpActivitySubcomponentBuilderProvider = new Provider<HelpActivityModule.HelpActivitySubcomponent.Builder>() {
      @Override
      public HelpActivityModule.HelpActivitySubcomponent.Builder get() {
        return new HelpActivitySubcomponentBuilder();
      }
    };
    this.categoryActivitySubcomponentBuilderProvider = new Provider<CategoryActivityModule.CategoryActivitySubcomponent.Builder>() {
      @Override
      public CategoryActivityModule.CategoryActivitySubcomponent.Builder get() {
        return new CategoryActivitySubcomponentBuilder();
      }
    };
    this.proActivitySubcomponentBuilderProvider = new Provider<ProActivityModule.ProActivitySubcomponent.Builder>() {
      @Override
      public ProActivityModule.ProActivitySubcomponent.Builder get() {
        return new ProActivitySubcomponentBuilder();
      }
    };
    this.downloadsFragmentSubcomponentBuilderProvider = new Provider<DownloadsFragmentModule.DownloadsFragmentSubcomponent.Builder>() {
      @Override
      public DownloadsFragmentModule.DownloadsFragmentSubcomponent.Builder get() {
        return new DownloadsFragmentSubcomponentBuilder();
      }
    };
    this.favoritesFragmentSubcomponentBuilderProvider = new Provider<FavoritesFragmentModule.FavoritesFragmentSubcomponent.Builder>() {
      @Override
      public FavoritesFragmentModule.FavoritesFragmentSubcomponent.Builder get() {
        return new FavoritesFragmentSubcomponentBuilder();
      }
    };
    this.moreFragmentSubcomponentBuilderProvider = new Provider<MoreFragmentModule.MoreFragmentSubcomponent.Builder>() {
      @Override
      public MoreFragmentModule.MoreFragmentSubcomponent.Builder get() {
        return new MoreFragmentSubcomponentBuilder();
      }
    };
    this.settingsFragmentSubcomponentBuilderProvider = new Provider<SettingsFragmentModule.SettingsFragmentSubcomponent.Builder>() {
      @Override
      public SettingsFragmentModule.SettingsFragmentSubcomponent.Builder get() {
        return new SettingsFragmentSubcomponentBuilder();
      }
    };
    this.elementsFragmentSubcomponentBuilderProvider = new Provider<ElementsFragmentModule.ElementsFragmentSubcomponent.Builder>() {
      @Override
      public ElementsFragmentModule.ElementsFragmentSubcomponent.Builder get() {
        return new ElementsFragmentSubcomponentBuilder();
      }
    };
    // Has no dependencies, so it can be wired first. DoubleCheck defers creating the API object
    // until the first get().
    this.remoteApiProvider = DoubleCheck.provider(RemoteApiFactory.create());
    // builder.application was already null-checked in Builder, so this provider always holds a
    // real Application.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Receives the same Application provider as the preferences and data-source factories below,
    // so all three see one Application.
    this.contentRepositoryProvider =
        DoubleCheck.provider(ContentRepositoryFactory.create((Provider) applicationProvider));
    // MapPrefsNameFactory supplies the preferences name unscoped. Only the resulting
    // AppPreferences is cached.
    this.appPreferencesProvider =
        DoubleCheck.provider(
            AppPreferencesFactory.create((Provider) applicationProvider, MapPrefsNameFactory.create()));
    // The database name comes from MapDbNameFactory. The data source built from it is cached as a
    // single instance, like the preferences.
    this.mapsDataSourceProvider =
        DoubleCheck.provider(
            MapsDataSourceFactory.create((Provider) applicationProvider, MapDbNameFactory.create()));
    // Captures the four scoped providers. On its first get(), the single DataHelper is therefore
    // built from the single API, repository, preferences and data source, and each of those is
    // created at that point if nothing has asked for it yet.
    this.dataHelperProvider =
        DoubleCheck.provider(
            DataHelperImplFactory.create(
                (Provider) remoteApiProvider,
                (Provider) contentRepositoryProvider,
                (Provider) appPreferencesProvider,
                (Provider) mapsDataSourceProvider));
  }

  /**
   * Entry used for the MapsApplication. Unlike inject(DaggerApplication), it also sets the
   * DataHelper.
   */
  @Override
  public void injectApplication(MapsApplication application) {
    injectApplicationMembers(application);
  }

  /**
   * Fills only the members DaggerApplication itself takes. A MapsApplication passed here is left
   * without its DataHelper.
   */
  @Override
  public void inject(DaggerApplication instance) {
    injectDaggerApplication(instance);
  }

  /**
   * Sets the five dispatching injectors, marks the instance as injected, then resolves the
   * DataHelper. Unless something has already asked for it, the get() call here is what first
   * creates the DataHelper and, through it, the API, repository, preferences and data source.
   */
  private MapsApplication injectApplicationMembers(MapsApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjector());
    // Flags the instance as already injected, so DaggerApplication's own injection check does not
    // repeat this work.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    MapsApplicationInjector.injectDataHelper(instance, dataHelperProvider.get());
    return instance;
  }

  /**
   * Same steps as injectApplicationMembers without the DataHelper step, which applies only to
   * MapsApplication.
   */
  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjector());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  /**
   * Holds the activity being injected between seedInstance and build. seedInstance must run first,
   * because build throws IllegalStateException while the field is still null. A new builder is
   * produced for every injection, so the seed is never shared between two activities.
   */
  private final class MainActivitySubcomponentBuilder extends MainActivityModule.MainActivitySubcomponent.Builder {
    private MainActivity mainActivity;

    @Override
    public MainActivityModule.MainActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(mainActivity, MainActivity.class);
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity activity) {
      // checkNotNull throws NullPointerException for a null activity. The requirement check in
      // build() can therefore fail only when seedInstance was never called.
      this.mainActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same seed-then-build rule as the main builder, here for SplashActivity.
   */
  private final class SplashActivitySubcomponentBuilder extends SplashActivityModule.SplashActivitySubcomponent.Builder {
    private SplashActivity splashActivity;

    @Override
    public SplashActivityModule.SplashActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(splashActivity, SplashActivity.class);
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity activity) {
      this.splashActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build builder for MapActivity. A missing seed fails in build() with
   * IllegalStateException.
   */
  private final class MapActivitySubcomponentBuilder extends MapActivityModule.MapActivitySubcomponent.Builder {
    private MapActivity mapActivity;

    @Override
    public MapActivityModule.MapActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(mapActivity, MapActivity.class);
      return new MapActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MapActivity activity) {
      this.mapActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build builder for AboutActivity. A null seed fails immediately in seedInstance.
   */
  private final class AboutActivitySubcomponentBuilder extends AboutActivityModule.AboutActivitySubcomponent.Builder {
    private AboutActivity aboutActivity;

    @Override
    public AboutActivityModule.AboutActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(aboutActivity, AboutActivity.class);
      return new AboutActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutActivity activity) {
      this.aboutActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build builder for HelpActivity, following the same two checks as the others.
   */
  private final class HelpActivitySubcomponentBuilder extends HelpActivityModule.HelpActivitySubcomponent.Builder {
    private HelpActivity helpActivity;

    @Override
    public HelpActivityModule.HelpActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(helpActivity, HelpActivity.class);
      return new HelpActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HelpActivity activity) {
      this.helpActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build builder for CategoryActivity, following the same two checks as the others.
   */
  private final class CategoryActivitySubcomponentBuilder extends CategoryActivityModule.CategoryActivitySubcomponent.Builder {
    private CategoryActivity categoryActivity;

    @Override
    public CategoryActivityModule.CategoryActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(categoryActivity, CategoryActivity.class);
      return new CategoryActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CategoryActivity activity) {
      this.categoryActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build builder for ProActivity. Its child component differs from the rest in what it
   * injects, not in how it is built.
   */
  private final class ProActivitySubcomponentBuilder extends ProActivityModule.ProActivitySubcomponent.Builder {
    private ProActivity proActivity;

    @Override
    public ProActivityModule.ProActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(proActivity, ProActivity.class);
      return new ProActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProActivity activity) {
      this.proActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Fragment builders follow the same rule: seedInstance stores a non-null fragment, and build()
   * refuses to run without it.
   */
  private final class DownloadsFragmentSubcomponentBuilder extends DownloadsFragmentModule.DownloadsFragmentSubcomponent.Builder {
    private DownloadsFragment downloadsFragment;

    @Override
    public DownloadsFragmentModule.DownloadsFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(downloadsFragment, DownloadsFragment.class);
      return new DownloadsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DownloadsFragment fragment) {
      this.downloadsFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Seed-then-build builder for FavoritesFragment.
   */
  private final class FavoritesFragmentSubcomponentBuilder extends FavoritesFragmentModule.FavoritesFragmentSubcomponent.Builder {
    private FavoritesFragment favoritesFragment;

    @Override
    public FavoritesFragmentModule.FavoritesFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(favoritesFragment, FavoritesFragment.class);
      return new FavoritesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FavoritesFragment fragment) {
      this.favoritesFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Seed-then-build builder for MoreFragment.
   */
  private final class MoreFragmentSubcomponentBuilder extends MoreFragmentModule.MoreFragmentSubcomponent.Builder {
    private MoreFragment moreFragment;

    @Override
    public MoreFragmentModule.MoreFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(moreFragment, MoreFragment.class);
      return new MoreFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MoreFragment fragment) {
      this.moreFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Seed-then-build builder for SettingsFragment.
   */
  private final class SettingsFragmentSubcomponentBuilder extends SettingsFragmentModule.SettingsFragmentSubcomponent.Builder {
    private SettingsFragment settingsFragment;

    @Override
    public SettingsFragmentModule.SettingsFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(settingsFragment, SettingsFragment.class);
      return new SettingsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsFragment fragment) {
      this.settingsFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Seed-then-build builder for ElementsFragment.
   */
  private final class ElementsFragmentSubcomponentBuilder extends ElementsFragmentModule.ElementsFragmentSubcomponent.Builder {
    private ElementsFragment elementsFragment;

    @Override
    public ElementsFragmentModule.ElementsFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(elementsFragment, ElementsFragment.class);
      return new ElementsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ElementsFragment fragment) {
      this.elementsFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Child component for one MainActivity. Its presenter provider is scoped to this object, so each
   * child component yields exactly one presenter. Because a new child component is built for each
   * injection, a recreated activity gets a new presenter, while the DataHelper behind it stays the
   * same.
   */
  private final class MainActivitySubcomponentImpl implements MainActivityModule.MainActivitySubcomponent {
    private Provider<MainContract.Presenter> presenterProvider;

    private MainPresenter_Factory mainPresenterFactory;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Builds a dispatcher for androidx fragments from the outer injectorMap. Fragments hosted in
     * this activity are therefore resolved against the same twelve-entry table as everything else,
     * not against a table belonging to this activity.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> childInjector() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(injectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      // The factory receives the enclosing component's scoped DataHelper provider, so this
      // presenter shares the application's DataHelper.
      this.mainPresenterFactory = MainPresenter_Factory.create(DaggerAppComponent.this.dataHelperProvider);
      // DoubleCheck caches the first presenter built for the life of this child component.
      this.presenterProvider =
                DoubleCheck.provider((Provider) mainPresenterFactory);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets both fragment injectors before the presenter. The presenter is created by the get()
     * call here, so any failure while building it surfaces during injection.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, childInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Child component for one SplashActivity, wired exactly like the main one: one cached presenter
   * built on the shared DataHelper.
   */
  private final class SplashActivitySubcomponentImpl implements SplashActivityModule.SplashActivitySubcomponent {
    private Provider<SplashContract.Presenter> presenterProvider;

    private SplashPresenterFactory splashPresenterFactory;

    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> childInjector() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(injectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashActivitySubcomponentBuilder builder) {
      // Passes the outer DataHelper provider, not a DataHelper instance, so the DataHelper is
      // resolved only when the presenter is first built.
      this.splashPresenterFactory = SplashPresenterFactory.create(DaggerAppComponent.this.dataHelperProvider);
      this.presenterProvider =
                DoubleCheck.provider((Provider) splashPresenterFactory);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, childInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Child component for one MapActivity, with the same single-presenter scoping as the other
   * activity components.
   */
  private final class MapActivitySubcomponentImpl implements MapActivityModule.MapActivitySubcomponent {
    private Provider<MapContract.Presenter> presenterProvider;

    private MapPresenterFactory mapPresenterFactory;

    private MapActivitySubcomponentImpl(MapActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> childInjector() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(injectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MapActivitySubcomponentBuilder builder) {
      this.mapPresenterFactory = MapPresenterFactory.create(DaggerAppComponent.this.dataHelperProvider);
      this.presenterProvider =
                DoubleCheck.provider((Provider) mapPresenterFactory);
    }

    @Override
    public void inject(MapActivity activity) {
      injectMapActivity(activity);
    }

    /**
     * Framework fragments go through the enclosing fragmentInjector(), and androidx fragments go
     * through childInjector(). Both are built from the same injectorMap.
     */
    private MapActivity injectMapActivity(MapActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, childInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Child component for one AboutActivity. Its presenter is typed as AboutContract.AboutPresenter
   * and cached per child component.
   */
  private final class AboutActivitySubcomponentImpl implements AboutActivityModule.AboutActivitySubcomponent {
    private Provider<AboutContract.AboutPresenter> presenterProvider;

    private AboutPresenterFactory aboutPresenterFactory;

    private AboutActivitySubcomponentImpl(AboutActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> childInjector() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(injectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AboutActivitySubcomponentBuilder builder) {
      this.aboutPresenterFactory = AboutPresenterFactory.create(DaggerAppComponent.this.dataHelperProvider);
      this.presenterProvider =
                DoubleCheck.provider((Provider) aboutPresenterFactory);
    }

    @Override
    public void inject(AboutActivity activity) {
      injectAboutActivity(activity);
    }

    private AboutActivity injectAboutActivity(AboutActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, childInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Child component for one HelpActivity. Its presenter is created through HelpPresenter_Factory
   * from the shared DataHelper.
   */
  private final class HelpActivitySubcomponentImpl implements HelpActivityModule.HelpActivitySubcomponent {
    private Provider<HelpContract.Presenter> presenterProvider;

    private HelpPresenter_Factory helpPresenterFactory;

    private HelpActivitySubcomponentImpl(HelpActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> childInjector() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(injectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final HelpActivitySubcomponentBuilder builder) {
      this.helpPresenterFactory = HelpPresenter_Factory.create(DaggerAppComponent.this.dataHelperProvider);
      this.presenterProvider =
                DoubleCheck.provider((Provider) helpPresenterFactory);
    }

    @Override
    public void inject(HelpActivity activity) {
      injectHelpActivity(activity);
    }

    private HelpActivity injectHelpActivity(HelpActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, childInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Child component for one CategoryActivity. Its presenter is typed as
   * CategoryContract.CategoryPresenter and cached per child component.
   */
  private final class CategoryActivitySubcomponentImpl implements CategoryActivityModule.CategoryActivitySubcomponent {
    private Provider<CategoryContract.CategoryPresenter> presenterProvider;

    private CategoryPresenterFactory categoryPresenterFactory;

    private CategoryActivitySubcomponentImpl(CategoryActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> childInjector() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(injectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CategoryActivitySubcomponentBuilder builder) {
      this.categoryPresenterFactory = CategoryPresenterFactory.create(DaggerAppComponent.this.dataHelperProvider);
      this.presenterProvider =
                DoubleCheck.provider((Provider) categoryPresenterFactory);
    }

    @Override
    public void inject(CategoryActivity activity) {
      injectCategoryActivity(activity);
    }

    private CategoryActivity injectCategoryActivity(CategoryActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, childInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Child component for ProActivity. It has no presenter and nothing to initialize, so the
   * constructor does not use the builder.
   */
  private final class ProActivitySubcomponentImpl implements ProActivityModule.ProActivitySubcomponent {
    private ProActivitySubcomponentImpl(ProActivitySubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> childInjector() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(injectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(ProActivity activity) {
      injectProActivity(activity);
    }

    /**
     * ProActivity gets the DataHelper directly, through the enclosing component's scoped provider,
     * rather than through a presenter.
     */
    private ProActivity injectProActivity(ProActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, childInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjector());
      // The instance is the same one the application receives.
      ProActivityInjector.injectDataHelper(instance, dataHelperProvider.get());
      return instance;
    }
  }

  /**
   * Child component for one DownloadsFragment. Unlike the activity components, it sets only a
   * child-fragment injector and the presenter.
   */
  private final class DownloadsFragmentSubcomponentImpl implements DownloadsFragmentModule.DownloadsFragmentSubcomponent {
    private Provider<DownloadsContract.Presenter> presenterProvider;

    private DownloadsPresenter_Factory downloadsPresenterFactory;

    private DownloadsFragmentSubcomponentImpl(DownloadsFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> childInjector() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(injectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DownloadsFragmentSubcomponentBuilder builder) {
      this.downloadsPresenterFactory = DownloadsPresenter_Factory.create(DaggerAppComponent.this.dataHelperProvider);
      this.presenterProvider =
                DoubleCheck.provider((Provider) downloadsPresenterFactory);
    }

    @Override
    public void inject(DownloadsFragment fragment) {
      injectDownloadsFragment(fragment);
    }

    /**
     * Gives the fragment a dispatcher for fragments nested inside it, drawn from the outer
     * injectorMap, and then the cached presenter.
     */
    private DownloadsFragment injectDownloadsFragment(DownloadsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childInjector());
      BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Child component for one FavoritesFragment, with one presenter cached per child component and
   * built on the shared DataHelper.
   */
  private final class FavoritesFragmentSubcomponentImpl implements FavoritesFragmentModule.FavoritesFragmentSubcomponent {
    private Provider<FavoritesContract.Presenter> presenterProvider;

    private FavoritesPresenter_Factory favoritesPresenterFactory;

    private FavoritesFragmentSubcomponentImpl(FavoritesFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> childInjector() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(injectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FavoritesFragmentSubcomponentBuilder builder) {
      this.favoritesPresenterFactory = FavoritesPresenter_Factory.create(DaggerAppComponent.this.dataHelperProvider);
      this.presenterProvider =
                DoubleCheck.provider((Provider) favoritesPresenterFactory);
    }

    @Override
    public void inject(FavoritesFragment fragment) {
      injectFavoritesFragment(fragment);
    }

    private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childInjector());
      BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Child component for one MoreFragment. Its presenter comes from MorePresenterImpl_Factory and
   * is exposed as MoreContract.MorePresenter.
   */
  private final class MoreFragmentSubcomponentImpl implements MoreFragmentModule.MoreFragmentSubcomponent {
    private Provider<MoreContract.MorePresenter> presenterProvider;

    private MorePresenterImpl_Factory morePresenterFactory;

    private MoreFragmentSubcomponentImpl(MoreFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> childInjector() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(injectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MoreFragmentSubcomponentBuilder builder) {
      this.morePresenterFactory = MorePresenterImpl_Factory.create(DaggerAppComponent.this.dataHelperProvider);
      this.presenterProvider =
                DoubleCheck.provider((Provider) morePresenterFactory);
    }

    @Override
    public void inject(MoreFragment fragment) {
      injectMoreFragment(fragment);
    }

    private MoreFragment injectMoreFragment(MoreFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childInjector());
      BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Child component for one SettingsFragment. The presenter field uses the SettingsPresenter type
   * while the factory is SettingsPresenterImpl_Factory.
   */
  private final class SettingsFragmentSubcomponentImpl implements SettingsFragmentModule.SettingsFragmentSubcomponent {
    private Provider<SettingsPresenter> presenterProvider;

    private SettingsPresenterImpl_Factory settingsPresenterFactory;

    private SettingsFragmentSubcomponentImpl(SettingsFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> childInjector() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(injectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingsFragmentSubcomponentBuilder builder) {
      this.settingsPresenterFactory = SettingsPresenterImpl_Factory.create(DaggerAppComponent.this.dataHelperProvider);
      this.presenterProvider =
                DoubleCheck.provider((Provider) settingsPresenterFactory);
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childInjector());
      BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Child component for one ElementsFragment, wired like the other fragment components.
   */
  private final class ElementsFragmentSubcomponentImpl implements ElementsFragmentModule.ElementsFragmentSubcomponent {
    private Provider<ElementsContract.Presenter> presenterProvider;

    private ElementsPresenter_Factory elementsPresenterFactory;

    private ElementsFragmentSubcomponentImpl(ElementsFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> childInjector() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(injectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ElementsFragmentSubcomponentBuilder builder) {
      this.elementsPresenterFactory = ElementsPresenter_Factory.create(DaggerAppComponent.this.dataHelperProvider);
      this.presenterProvider =
                DoubleCheck.provider((Provider) elementsPresenterFactory);
    }

    @Override
    public void inject(ElementsFragment fragment) {
      injectElementsFragment(fragment);
    }

    /**
     * Nested fragments are dispatched through the same class table. A fragment class missing from
     * injectorMap cannot be injected here either.
     */
    private ElementsFragment injectElementsFragment(ElementsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childInjector());
      BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Collects the Application for the component. application() throws NullPointerException on null,
   * and build() throws IllegalStateException if application() was never called. The builder is
   * handed to the DaggerAppComponent constructor, and initialize reads its field once.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(this);
    }
  }
}
