/*
 * Builds a settings screen out of six short lists that never scroll, each filled once in onCreate
 * by its own anonymous adapter using ListCellHolder rows. Switch rows take their starting state
 * from EEConfig.shared(). When toggled, they play feedback through EESoundHaptics and then write
 * the new value back through the matching EEConfig setter. Tappable rows either call the public
 * helper methods at the bottom or fire view intents directly. The consent section is removed from
 * the layout unless the config flags the user as EEA and the User Messaging Platform reports that
 * privacy options are required.
 */
package com.welbetor.translate.shared.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.translate.R;
import com.welbetor.translate.shared.EESoundHaptics;
import com.welbetor.translate.shared.ListCellAccessoryType;
import com.welbetor.translate.shared.ListCellHolder;
import com.welbetor.translate.shared.config.EEConfig;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class EESettingsActivity extends AppCompatActivity {
    /**
     * One list per settings section, each looked up by id after setContentView. The gdpr list may
     * be detached from the layout and left without an adapter when the consent section is hidden.
     */
    RecyclerView protectionOfMinorsRecyclerView;
    RecyclerView gdprRecyclerView;
    RecyclerView soundsAndHapticsRecyclerView;
    RecyclerView aboutRecyclerView;
    RecyclerView productsRecyclerView;
    RecyclerView contactRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call below, since every section view comes from this
        // inflated layout.
        this.setContentView(R.layout.activity_settings);
        // From API 30 on, the status bar is shown through the insets controller, which only exists
        // from that level. The window is also allowed to draw into display cutouts on the short
        // edges. Older versions keep the window defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.getWindow().getDecorView().getWindowInsetsController().show(WindowInsets.Type.statusBars());
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(layoutParams);
        }
        ImageView backImageView = findViewById(R.id.back_image_view);
        TextView backLabel = findViewById(R.id.back_label);
        // The arrow and the label both close the activity, so either one works as the back
        // control.
        backImageView.setOnClickListener(v -> {EESettingsActivity.this.finish();});
        backLabel.setOnClickListener(v -> {EESettingsActivity.this.finish();});

        this.protectionOfMinorsRecyclerView = this.findViewById(R.id.protection_of_minors_recycler_view);
        // A manager that refuses both scroll directions makes the list lay out all of its rows
        // inline within the outer settings content. Each section below repeats this pattern, so
        // that only the outer layout scrolls.
        LinearLayoutManager protectionOfMinorsLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        this.protectionOfMinorsRecyclerView.setLayoutManager(protectionOfMinorsLayoutManager);
        this.protectionOfMinorsRecyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The inflate call gets a null parent, so the cell's root layout attributes from
                // XML are not applied and the RecyclerView supplies default layout params instead.
                View view = View.inflate(EESettingsActivity.this, R.layout.layout_list_switch_cell, null);
                return new ListCellHolder(view);
            }
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ListCellHolder listCellHolder = (ListCellHolder) holder;
                // The adapter has exactly one row, so that row is always the last cell.
                listCellHolder.setIsLastCell(true);
                listCellHolder.setImage(AppCompatResources.getDrawable(EESettingsActivity.this.getApplicationContext(), R.drawable.image_child));
                listCellHolder.setText(getString(R.string.k_child_mode));
                // The switch is set from the stored flag on every bind, so a rebound row always
                // shows the current config value, not a stale one.
                listCellHolder.setIsOn(EEConfig.shared().isChildMode);
                // On toggle, the haptic feedback plays first. The switch's new state is then read
                // back from the holder and stored in EEConfig.
                listCellHolder.setOnCheckListener(v -> {
                    EESoundHaptics.shared().playHaptics(EESettingsActivity.this);
                    boolean isOn = listCellHolder.isOn();
                    EEConfig.shared().setIsChildMode(isOn);
                });
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });

        this.gdprRecyclerView = this.findViewById(R.id.gdpr_recycler_view);
        // The consent revocation entry is only shown in the EEA when privacy options are required
        boolean isGDPR = false;
        // Outside the EEA the flag stays false, and the consent information is never queried.
        if (EEConfig.shared().isEEA) {
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
            // Only the REQUIRED status shows the section. Any other status returned by the
            // library, such as not required or unknown, hides it.
            isGDPR = consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        }
        if (isGDPR) {
            LinearLayoutManager gdprLayoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            this.gdprRecyclerView.setLayoutManager(gdprLayoutManager);
            this.gdprRecyclerView.setAdapter(new RecyclerView.Adapter() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = View.inflate(EESettingsActivity.this, R.layout.layout_list_default_cell, null);
                    return new ListCellHolder(view);
                }
                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ListCellHolder listCellHolder = (ListCellHolder) holder;
                    listCellHolder.setIsLastCell(true);
                    listCellHolder.setImage(AppCompatResources.getDrawable(EESettingsActivity.this.getApplicationContext(), R.drawable.image_hand_raised));
                    listCellHolder.setText(getString(R.string.k_consent_revocation));
                    listCellHolder.setAccessoryType(EESettingsActivity.this, ListCellAccessoryType.indicator);
                    listCellHolder.itemView.setOnClickListener(v -> {
                        // Opens the library's privacy options form over this activity. The dismiss
                        // listener receives null when the form closes normally, and a FormError
                        // when it fails.
                        UserMessagingPlatform.showPrivacyOptionsForm(EESettingsActivity.this, new ConsentForm.OnConsentFormDismissedListener() {
                            @Override
                            public void onConsentFormDismissed(@Nullable FormError formError) {
                                if (formError != null) {
                                    // On failure, the error message is logged and also shown to
                                    // the user as a short toast. A normal dismissal shows nothing.
                                    Log.v(">>>> ", "GDPR 用户撤消同意错误 : " + formError.getMessage());
                                    Toast.makeText(EESettingsActivity.this, formError.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    });
                }

                @Override
                public int getItemCount() {
                    return 1;
                }
            });
        } else {
            // Both the header label and the list are removed from settings_content, so no empty
            // section heading remains. removeView only acts on direct children of that
            // LinearLayout.
            TextView gdprTextLabel = findViewById(R.id.gdpr_text_label);
            LinearLayout settingContent = findViewById(R.id.settings_content);
            settingContent.removeView(gdprTextLabel);
            settingContent.removeView(this.gdprRecyclerView);
        }

        this.soundsAndHapticsRecyclerView = this.findViewById(R.id.sounds_haptics_recycler_view);
        LinearLayoutManager soundsAndHapticsLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        this.soundsAndHapticsRecyclerView.setLayoutManager(soundsAndHapticsLayoutManager);
        this.soundsAndHapticsRecyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = View.inflate(EESettingsActivity.this, R.layout.layout_list_switch_cell, null);
                return new ListCellHolder(view);
            }
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ListCellHolder listCellHolder = (ListCellHolder) holder;
                // With two items, position 1 is marked as the last cell and position 0 is not. The
                // check is derived from getItemCount, so it stays right if the count changes.
                listCellHolder.setIsLastCell(position == (this.getItemCount() - 1));
                // Position 0 is the sound switch. Every other position falls through to the
                // haptics switch.
                if (position == 0) {
                    listCellHolder.setImage(AppCompatResources.getDrawable(EESettingsActivity.this.getApplicationContext(), R.drawable.image_bell));
                    listCellHolder.setText(getString(R.string.k_sound));
                    listCellHolder.setIsOn(EEConfig.shared().isSound);
                    listCellHolder.setOnCheckListener(v -> {
                        EESoundHaptics.shared().playHaptics(EESettingsActivity.this);
                        boolean isOn = listCellHolder.isOn();
                        EEConfig.shared().setIsSound(isOn);
                    });
                } else {
                    listCellHolder.setImage(AppCompatResources.getDrawable(EESettingsActivity.this.getApplicationContext(), R.drawable.image_vibrate));
                    listCellHolder.setText(getString(R.string.k_haptics));
                    listCellHolder.setIsOn(EEConfig.shared().isHaptics);
                    // The feedback call happens before the haptics flag is written, so it runs
                    // against the value stored before this toggle.
                    listCellHolder.setOnCheckListener(v -> {
                        EESoundHaptics.shared().playHaptics(EESettingsActivity.this);
                        boolean isOn = listCellHolder.isOn();
                        EEConfig.shared().setIsHaptics(isOn);
                    });
                }
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });

        this.aboutRecyclerView = this.findViewById(R.id.about_recycler_view);
        LinearLayoutManager aboutLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        this.aboutRecyclerView.setLayoutManager(aboutLayoutManager);
        this.aboutRecyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = View.inflate(EESettingsActivity.this, R.layout.layout_list_default_cell, null);
                return new ListCellHolder(view);
            }
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ListCellHolder listCellHolder = (ListCellHolder) holder;
                // Of the two rows, the version-update row at position 1 is drawn as the last cell.
                listCellHolder.setIsLastCell(position == (this.getItemCount() - 1));
                if (position == 0) {
                    listCellHolder.setImage(AppCompatResources.getDrawable(EESettingsActivity.this.getApplicationContext(), R.drawable.image_review));
                    listCellHolder.setText(getString(R.string.k_write_a_review));
                    // Both about rows delegate to public helpers that open the store page for this
                    // app.
                    listCellHolder.itemView.setOnClickListener(v -> {
                        EESettingsActivity.this.writeReview();
                    });
                } else {
                    listCellHolder.setImage(AppCompatResources.getDrawable(EESettingsActivity.this.getApplicationContext(), R.drawable.image_download));
                    listCellHolder.setText(getString(R.string.k_version_update));
                    listCellHolder.itemView.setOnClickListener(v -> {
                        EESettingsActivity.this.versionUpdate();
                    });
                }
                // The indicator accessory is set after the branch, so both rows get it.
                listCellHolder.setAccessoryType(EESettingsActivity.this, ListCellAccessoryType.indicator);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });

        this.productsRecyclerView = this.findViewById(R.id.products_recycler_view);
        LinearLayoutManager productsLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        this.productsRecyclerView.setLayoutManager(productsLayoutManager);
        this.productsRecyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = View.inflate(EESettingsActivity.this, R.layout.layout_list_default_cell, null);
                return new ListCellHolder(view);
            }
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ListCellHolder listCellHolder = (ListCellHolder) holder;
                listCellHolder.setIsLastCell(true);
                listCellHolder.setImage(AppCompatResources.getDrawable(EESettingsActivity.this.getApplicationContext(), R.drawable.image_more));
                listCellHolder.setText(getString(R.string.k_more_apps));
                // Unlike the other sections, this row passes the application context rather than
                // the activity when setting the accessory.
                listCellHolder.setAccessoryType(EESettingsActivity.this.getApplicationContext(), ListCellAccessoryType.indicator);
                listCellHolder.itemView.setOnClickListener(v -> {
                    // Tapping opens the developer listing URL in whatever app handles a plain view
                    // intent. No try block surrounds this start call.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    EESettingsActivity.this.startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });

        this.contactRecyclerView = this.findViewById(R.id.contact_recycler_view);
        LinearLayoutManager contactLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        this.contactRecyclerView.setLayoutManager(contactLayoutManager);
        this.contactRecyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = View.inflate(EESettingsActivity.this, R.layout.layout_list_default_cell, null);
                return new ListCellHolder(view);
            }
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ListCellHolder listCellHolder = (ListCellHolder) holder;
                // With three items, only the website row at position 2 is drawn as the last cell.
                listCellHolder.setIsLastCell(position == (this.getItemCount() - 1));
                // Position 0 shows the email row and position 1 the message row. Any other
                // position is shown as the website row.
                if (position == 0) {
                    listCellHolder.setImage(AppCompatResources.getDrawable(EESettingsActivity.this.getApplicationContext(), R.drawable.image_paperplane));
                    listCellHolder.setText(getString(R.string.k_email));
                } else if (position == 1) {
                    listCellHolder.setImage(AppCompatResources.getDrawable(EESettingsActivity.this.getApplicationContext(), R.drawable.image_message));
                    listCellHolder.setText(getString(R.string.k_message));
                } else{
                    listCellHolder.setImage(AppCompatResources.getDrawable(EESettingsActivity.this.getApplicationContext(), R.drawable.image_network));
                    listCellHolder.setText(getString(R.string.k_website));
                }
                listCellHolder.setAccessoryType(EESettingsActivity.this, ListCellAccessoryType.indicator);
                listCellHolder.itemView.setOnClickListener(v -> {
                    // The handler resolves its action from the holder's position at click time,
                    // not from the position captured at bind time. It maps 0 to email, 1 to
                    // message, and any other value to the website intent.
                    int currentIndex = listCellHolder.getAbsoluteAdapterPosition();
                    if (currentIndex == 0) {
                        EESettingsActivity.this.sendEmail();
                    } else if (currentIndex == 1) {
                        EESettingsActivity.this.sendMessage();
                    } else {
                        // The website opens through a plain view intent, in the same way as the
                        // more-apps row.
                        Uri uri = Uri.parse("https://developer.example");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        EESettingsActivity.this.startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
    }

    public void writeReview() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.startActivity(intent);
        } catch (ActivityNotFoundException ex) { }
    }

    /**
     * Opens exactly the same market details URI as writeReview, with the same flag and the same
     * handling when no app can take it.
     */
    public void versionUpdate() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.startActivity(intent);
        } catch (ActivityNotFoundException ex) { }
    }

    /**
     * Sends a plain-text ACTION_SEND intent with one fixed recipient, an empty body, and the
     * subject "<application name> v<version>". For example, with versionName 2.1 the subject ends
     * in " v2.1". The chooser is titled with the email string, so the user picks the mail app each
     * time.
     */
    public void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@developer.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.k_application_name) + " v" + this.getAppVersionName());
        // The body extra is set explicitly to an empty string, so receiving apps start with no
        // text.
        intent.putExtra(Intent.EXTRA_TEXT, "");
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.k_email)));
        } catch (ActivityNotFoundException ex) { }
    }

    public void sendMessage() {
        String text = getString(R.string.k_application_name) + " v" + this.getAppVersionName() + "\n";
        // The smsto scheme with ACTION_SENDTO targets messaging apps for the given number. The
        // sms_body extra pre-fills the app name, the version and a trailing newline.
        Uri uri = Uri.parse("smsto:+86 10000000000");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", text);
        try {
            // If no messaging app handles the intent, the exception is swallowed and nothing is
            // shown to the user.
            this.startActivity(intent);
        } catch (ActivityNotFoundException ex) { }
    }

    /**
     * Reads versionName from this package's PackageInfo, requesting no extra flags (0). Any
     * exception during the lookup returns the literal "3.0" instead, so the email subject and SMS
     * text always get a version string from this path.
     */
    public String getAppVersionName() {
        try {
            String packageName=this.getPackageName();
            PackageInfo packageInfo=this.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            return "3.0";
        }
    }
}
