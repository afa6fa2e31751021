/*
 * Builds the settings screen from three fixed RecyclerView sections: a personalized-ads switch,
 * links to the user agreement and privacy pages, and contact rows for email, SMS and a website.
 * Each section gets its own non-scrolling LinearLayoutManager and an anonymous adapter with a
 * hard-coded item count. Each row's click handler reads the holder's current adapter position to
 * decide what to open. The switch stores its state in EEConfig and then passes it to the ad SDK's
 * GlobalSetting. sendEmail and sendSMS build the same message body from the app name,
 * getAppVersionName and getAppLanguage.
 */
package com.welbetor.translate.settings;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.translate.R;
import com.welbetor.translate.shared.EEConfig;
import com.welbetor.translate.shared.ListCellHolder;
import com.welbetor.translate.shared.ListCellAccessoryType;
import com.welbetor.translate.shared.ListSwitchCellHolder;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.Locale;

public class SettingsActivity extends AppCompatActivity {
    TextView copyrightLabel;
    TextView allRightsLabel;
    RecyclerView personalizedRecyclerView;
    RecyclerView policyRecyclerView;
    RecyclerView contactRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ImageView backImageView = findViewById(R.id.back_image_view);
        TextView backLabel = findViewById(R.id.back_label);
        // Both the arrow image and the text label close the screen.
        backImageView.setOnClickListener(view -> finish());
        backLabel.setOnClickListener(view -> finish());

        TextView tmpLabel = findViewById(R.id.personalized_text_label);
        tmpLabel.setText(getResources().getText(R.string.k_privacy_settings));

        tmpLabel = findViewById(R.id.policy_text_label);
        tmpLabel.setText(getResources().getText(R.string.k_policy));

        tmpLabel = findViewById(R.id.contact_text_label);
        tmpLabel.setText(getResources().getText(R.string.k_contact_us));

        copyrightLabel = findViewById(R.id.copyright_textView);
        copyrightLabel.setText(getResources().getText(R.string.k_copyright_2020_2023_welbetor));

        allRightsLabel = findViewById(R.id.all_rights_textView);
        allRightsLabel.setText(getResources().getText(R.string.k_all_rights_reserved));

        personalizedRecyclerView = findViewById(R.id.personalized_recycler_view);
        // Both scroll directions are turned off so the section never scrolls on its own. The same
        // override is repeated for each of the three sections.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        personalizedRecyclerView.setLayoutManager(layoutManager);

        personalizedRecyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflated with a null parent, so the cell root's layout params are not resolved
                // against the RecyclerView. The lint warning for this is suppressed.
                @SuppressLint("InflateParams") View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_switch_cell, null);
                return new ListSwitchCellHolder(cellView);
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ListSwitchCellHolder cellHolder = (ListSwitchCellHolder) holder;
                cellHolder.aSwitch.setText(getResources().getText(R.string.k_personalized_ads));
                // The switch is set from EEConfig on every bind, so a rebound cell always shows
                // the stored value.
                cellHolder.aSwitch.setChecked(EEConfig.shared().EEIsPersonalized);
                cellHolder.setSeparatorVisibility(View.INVISIBLE);
                cellHolder.aSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean state = cellHolder.aSwitch.isChecked();
                        // The new state is stored first, and EEIsPersonalized is then read back
                        // from EEConfig. GlobalSetting gets 0 when personalization is on and 1
                        // when it is off.
                        EEConfig.shared().setIsPersonalized(state);
                        GlobalSetting.setPersonalizedState(EEConfig.shared().EEIsPersonalized ? 0 : 1);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // The section holds exactly one row, the switch.
                return 1;
            }
        });

        this.policyRecyclerView = findViewById(R.id.policy_recycler_view);
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        this.policyRecyclerView.setLayoutManager(layoutManager);

        this.policyRecyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                @SuppressLint("InflateParams") View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_value_cell_on, null);
                return new ListCellHolder(cellView);
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ListCellHolder cellHolder = (ListCellHolder) holder;
                // Position 0 is the user agreement and any other position is the privacy policy.
                // The click handler below uses the same index mapping.
                if (position == 0) {
                    cellHolder.textLabel.setText(getString(R.string.k_user_agreement));
                } else {
                    cellHolder.textLabel.setText(getString(R.string.k_privacy));
                }
                cellHolder.detailTextLabel.setText("");
                // The detail text is cleared and an indicator accessory is shown, because each row
                // only navigates.
                cellHolder.setAccessoryType(SettingsActivity.this, ListCellAccessoryType.indicator);

                // Only the second row, the last of the two, is flagged as the last cell.
                if (position == 1) {
                    cellHolder.setIsLastCell(true);
                }

                cellHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the position at click time instead of using the bind-time
                        // position, because the holder may have been rebound to another row since.
                        int currentIndex = cellHolder.getAbsoluteAdapterPosition();
                        if (currentIndex == 0) {
                            // 用户协议
                            Intent intent = new Intent(SettingsActivity.this, UserAgreementActivity.class);
                            startActivity(intent);
                        } else {
                            // 隐私政策
                            Intent intent = new Intent(SettingsActivity.this, PrivacyActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Two rows: the user agreement, then the privacy policy.
                return 2;
            }
        });

        contactRecyclerView = findViewById(R.id.contact_recycler_view);
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        contactRecyclerView.setLayoutManager(layoutManager);
        contactRecyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                @SuppressLint("InflateParams") View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_value_cell_on, null);
                return new ListCellHolder(cellView);
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ListCellHolder cellHolder = (ListCellHolder) holder;
                // Rows are chosen relative to getItemCount. With 3 rows, position 0 (3-3) is
                // email, 1 (3-2) is SMS and 2 is the website. The click handler repeats this
                // mapping.
                if (position == getItemCount() - 2) {
                    cellHolder.textLabel.setText(getString(R.string.k_sms));
                } else if (position == getItemCount() - 3) {
                    cellHolder.textLabel.setText(getString(R.string.k_email));
                } else {
                    cellHolder.textLabel.setText(getString(R.string.k_website));
                }
                cellHolder.detailTextLabel.setText("");
                cellHolder.setAccessoryType(SettingsActivity.this, ListCellAccessoryType.indicator);
                // Position 2 (3-1), the website row, is flagged as the last cell.
                if (position == getItemCount() - 1) {
                    cellHolder.setIsLastCell(true);
                }

                cellHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the holder's position at click time, with the same count-relative
                        // mapping as the labels above.
                        int currentIndex = cellHolder.getAbsoluteAdapterPosition();
                        if (currentIndex == getItemCount() - 3) {
                            sendEmail();
                        } else if (currentIndex == getItemCount() - 2) {
                            sendSMS();
                        } else {
                            // 官方网站
                            Uri uri = Uri.parse("https://developer.example");
                            // Opens the official website in whatever app handles ACTION_VIEW for
                            // this URI.
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(it);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Three contact rows: email, SMS and the website.
                return 3;
            }
        });
    }

    /**
     * 发送邮件
     */
    public void sendEmail() {
        // ACTION_SEND with a text/plain type, which mail apps declare without a scheme. The
        // chooser lets the user pick the mail app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@developer.example"});

        // The subject is the k_translate_155 string, which also appears after the app name in the
        // body.
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.k_translate_155));
        // The body opens with four blank lines, which leaves room for the user's message above the
        // app name, version and language lines.
        String intro = "\n\n\n\n" + getString(R.string.k_app_name) + ": " +
                getString(R.string.k_translate_155) +
                "\n" + getString(R.string.k_app_version) +
                ": " + getAppVersionName() + "\n" + getString(R.string.k_language) + ": " +
                getAppLanguage() + "\n";
        intent.putExtra(Intent.EXTRA_TEXT, intro);

        try {
            // The chooser title reuses the k_email string from the row label. If no app can handle
            // the intent, the exception is swallowed and nothing happens.
            startActivity(Intent.createChooser(intent, getString(R.string.k_email)));
        } catch (ActivityNotFoundException ex) {
            // 没有可用的邮件客户端时忽略
        }
    }

    /**
     * 发送短信
     */
    public void sendSMS() {
        // Builds the same body text as sendEmail, including the leading blank lines.
        String intro = "\n\n\n\n" + getString(R.string.k_app_name) + ": " +
                getString(R.string.k_translate_155) +
                "\n" + getString(R.string.k_app_version) +
                ": " + this.getAppVersionName() + "\n" + getString(R.string.k_language) + ": " +
                this.getAppLanguage() + "\n";
        Uri uri = Uri.parse("smsto:+86 10000000000");
        // ACTION_SENDTO with an smsto: URI targets messaging apps, and the text goes in the
        // sms_body extra.
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", intro);
        try {
            startActivity(it);
        } catch (ActivityNotFoundException ex) {
            // 没有可用的短信应用时忽略
        }
    }

    public String getAppVersionName() {
        // This default is returned when the package lookup throws.
        String versionName = "1.23";
        try {
            String pkName = getPackageName();
            // Looks up this app's own package info with no flags. Only versionName is read.
            versionName = getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            // 获取失败时使用默认版本号
        }
        return versionName;
    }

    public String getAppLanguage() {
        // Returns the name of the default locale's language in that locale's display language, for
        // example English for en_US.
        return Locale.getDefault().getDisplayLanguage();
    }
}
