/*
 * Binds each NewsData in the given list to a news_row view through MyViewHolder, hiding the author
 * line and the image when their text is empty. The list is held by reference, so edits made by its
 * owner appear after a notify call. The extra keys set on a tap must match those that NewsDetails
 * reads, or the detail screen shows blanks.
 */
package au.com.welvaro.kirra.Features.News.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.News.NewsDetails;
import au.com.welvaro.kirra.Model.NewsData;
import au.com.welvaro.kirra.R;

import java.util.ArrayList;

/**
 * Lists the company's news. Tapping a row opens NewsDetails with the item's fields as extras.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {

    /**
     * The context is used both to load images and to launch NewsDetails.
     */
    Context context;
    private ArrayList<NewsData> getNewsData;

    public NewsAdapter(Context context, ArrayList<NewsData> getNewsData) {
        this.context = context;
        this.getNewsData = getNewsData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The item is captured as final, so the listener made in this bind sends this row's data.
        // A later bind of the same holder replaces the listener with one for the new item.
        final NewsData newsData = getNewsData.get(position);
        holder.news_title.setText(newsData.getTitle());
        holder.news_summary.setText(newsData.getSummary());
        // Rows are recycled, so the author line and the image are shown or hidden on every bind.
        if (!Utility.isEmptyString(newsData.getAuthor())) {
            holder.news_author.setText(newsData.getAuthor());
            holder.news_author.setVisibility(View.VISIBLE);
        } else {
            holder.news_author.setVisibility(View.GONE);
        }
        if (!Utility.isEmptyString(newsData.getImage())) {
            // Visibility is set before loading, so a recycled row that was hidden for an earlier
            // item shows the new image.
            holder.news_img.setVisibility(View.VISIBLE);
            Utility.ImageGlide(context, newsData.getImage(), holder.news_img);
        } else {
            holder.news_img.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newsdetails = new Intent(context, NewsDetails.class);
                // Every extra is a String, and NewsDetails reads each one back with getStringExtra
                // under the same key.
                newsdetails.putExtra("NEWSTITLE", newsData.getTitle());
                newsdetails.putExtra("NEWSIMAGE", newsData.getImage());
                newsdetails.putExtra("NEWSSUMMERY", newsData.getSummary());
                newsdetails.putExtra("NEWSDESC", newsData.getDescription());
                newsdetails.putExtra("NEWSAUTHER", newsData.getAuthor());
                // NewsDetails passes this value to its toolbar setup as the screen title.
                newsdetails.putExtra("screen", "News");
                context.startActivity(newsdetails);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the list's size on each call, so an empty list gives no rows.
        return getNewsData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView news_img;
        TextView news_title;
        TextView news_summary;
        TextView news_author;

        /**
         * Each view is looked up once per holder and reused for every item later bound to it.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            news_img = itemView.findViewById(R.id.news_img);
            news_title = itemView.findViewById(R.id.news_title);
            news_summary = itemView.findViewById(R.id.news_summary);
            news_author = itemView.findViewById(R.id.news_author);
        }
    }
}
